package com.oreilly.servlet.multipart;

import java.io.File;
import java.sql.Timestamp;

/**
 *  A file rename policy to ensure that files don't overwrite each other.
 *  It renames files from foo.ext to foo_yyyyMMddHHmmss.ext.
 */
public class ByTimestampFileRenamePolicy implements FileRenamePolicy {
    private String strCode="";
    
    public ByTimestampFileRenamePolicy() {
        this("");
    }
    
    public ByTimestampFileRenamePolicy(String strCode) {
        if(strCode.length()<1) {
            this.strCode=strCode;
        } else {
            this.strCode=strCode+"_";
        }
    }
    
    /**
     *  Rename a file. It renames files from foo.ext to foo_yyyyMMddHHmmss.ext.
     *  @return renamed file.
     */
    public File rename(File f) {
        
        if (!f.exists() )
            return f;
        
        String pre="";
        String post="";
        String timestamp="";
        String timestamp_="";
        
        
        String orgname = f.getName();
        String last = "";
        int dot = orgname.lastIndexOf(".");
        if (dot != -1) {
            post = orgname.substring(dot); // includes "."
            pre = orgname.substring(0, dot);
        } else {
            pre = orgname;
            post = "";
        }
        
        Timestamp now = new Timestamp(System.currentTimeMillis());
        
        timestamp = now.toString();
        
        timestamp_ = timestamp.substring(0,timestamp.indexOf(" ")).substring(0,4)+
        timestamp.substring(0,timestamp.indexOf(" ")).substring(5,7)+
        timestamp.substring(0,timestamp.indexOf(" ")).substring(8)+
        timestamp.substring((timestamp.indexOf(" ")+1),19).substring(0,2)+
        timestamp.substring((timestamp.indexOf(" ")+1),19).substring(3,5)+
        timestamp.substring((timestamp.indexOf(" ")+1),19).substring(6);
        
        last = strCode +pre + "_" + timestamp_ + post;
        
        f = new File(f.getParent(), last);
        
        // a second file of the same name within the same second gets a number too
        for (int i = 1; f.exists(); i++) {
            f = new File(f.getParent(), strCode + pre + "_" + timestamp_ + "_" + i + post);
        }
        
        return f;
    }
    
}
