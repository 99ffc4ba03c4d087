-- Tables of the role and menu classes (com.pb.roll): pages, roles and the flags of a role on a page.
-- Plain SQL that SQL Server takes.

create table page_list (
    pid          int          not null primary key,
    mouduel      varchar(50)  not null,
    page_name    varchar(100) not null,
    page_lineup  int          not null
);

create table auth (
    auth_id     varchar(20) not null primary key,
    auth_name   varchar(50) not null,
    auth_group  varchar(50) not null
);

create table page_auth (
    auth_id        varchar(20) not null,
    pid            int         not null,
    page_read      char(1)     not null,
    page_write     char(1)     not null,
    page_modify    char(1)     not null,
    page_delete    char(1)     not null,
    page_filedown  char(1)     not null,
    indate         varchar(19) not null,
    primary key (auth_id, pid)
);
