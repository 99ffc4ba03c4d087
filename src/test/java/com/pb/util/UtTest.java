/*
 * Pins down the results of Ut's helpers: number formatting, lenient string and object to number
 * conversion, width-aware truncation, file-type icons, Base64 in 76-character lines, HTML page
 * links in groups of ten, and blank checks.
 */
package com.pb.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UtTest {

    private final Ut ut = new Ut();

    @Test
    void numberFormats() {
        // doubleFormatOne rounds to one decimal with grouping. doubleFormatTwo turns 0.125 into
        // "0.12", so that tie is not rounded up.
        assertEquals("1,234.6", ut.doubleFormatOne(1234.56));
        assertEquals("0.12", ut.doubleFormatTwo(0.125));
        // doubleFormat drops trailing zeros up to three decimals, while doubleFormatView always
        // shows three.
        assertEquals("1.5", ut.doubleFormat(1.50));
        assertEquals("1,234.568", ut.doubleFormat(1234.5678));
        assertEquals("2.000", ut.doubleFormatView(2));
    }

    @Test
    void conversionsGiveZeroOnBadInput() {
        assertEquals(12, Ut.stoi("12"));
        // stoi accepts no surrounding spaces and gives 0 beyond the int range. stof, by contrast,
        // accepts " 1.5 ".
        assertEquals(0, Ut.stoi(" 12"));
        assertEquals(0, Ut.stoi("3000000000"));
        assertEquals(0, Ut.stoi(null));
        assertEquals(1.5f, Ut.stof(" 1.5 "));
        assertEquals(0f, Ut.stof("x"));
        assertEquals(1000.0, Ut.stod("1e3"));
        assertEquals(0.0, Ut.stod("abc"));
        assertEquals(7, Ut.objtoi(Integer.valueOf(7)));
        // objtoi reads only Integer values; a Double gives 0.
        assertEquals(0, Ut.objtoi(Double.valueOf(1.0)));
        assertEquals(0, Ut.objtoi(null));
    }

    @Test
    void subStringCountsWideCharactersTwice() {
        // The kept text fits twice the count minus two units, with lower-case letters one unit
        // each and capitals and Hangul two. That is 8, 4 and 4 characters for 5, i.e. 10 - 2
        // units, before the suffix.
        assertEquals("abcdefgh..", ut.sub_String("abcdefghij", 5));
        assertEquals("ABCD..", ut.sub_String("ABCDEFGHIJ", 5));
        assertEquals("가나다라..", ut.sub_String("가나다라마바", 5));
        assertEquals("abc", ut.sub_String("abc", 5));
        assertEquals("abcdefgh~", ut.sub_String("abcdefghij", 5, "~"));
    }

    @Test
    void fileIcons() {
        // The extension after the last dot is matched case-insensitively. A name without a dot
        // gets else.gif, and "htm" shares the html icon.
        assertEquals("pdf.gif", ut.file_image("report.final.PDF"));
        assertEquals("else.gif", ut.file_image("noext"));
        assertEquals("html.gif", ut.file_image("index.htm"));
        // file_image_sub takes a bare extension and trims it. "mp3" maps to avi.gif, and an
        // unlisted "png" maps to else.gif.
        assertEquals("avi.gif", ut.file_image_sub(" mp3 "));
        assertEquals("else.gif", ut.file_image_sub("png"));
    }

    @Test
    void base64RoundTripInLinesOf76() {
        String text = "The quick brown fox jumps over the lazy dog, again and again and again.";
        String encoded = ut.base64_encoder(text);
        String[] lines = encoded.split("\r\n");
        // The text is 71 characters, which encode as 24 groups of 4, so 96 characters: one
        // 76-character line and one of 20, joined by CRLF.
        assertEquals(2, lines.length);
        assertEquals(76, lines[0].length());
        assertEquals(text, ut.base64_decoder(encoded));
        assertEquals("aGVsbG8=", ut.base64_encoder("hello"));
        // Five characters are not a valid Base64 length, so decoding gives null rather than
        // throwing.
        assertNull(ut.base64_decoder("abcde"));
    }

    @Test
    void pageLinksInGroupsOfTen() {
        // 235 rows at 10 per page make 24 pages. Page 23 lies in the group 21 to 30, so "prev"
        // links to page 20. Links stop at 24, and there is no "next" because 24 is the last page.
        String middle = ut.getPageMake(235, 10, 23, "list.jsp", "&k=1", "[prev]", "[next]", "|", 1);
        assertTrue(middle.startsWith("<a href=\"list.jsp?pages=20&k=1\" onfocus=\"this.blur()\">[prev]</a>"));
        assertTrue(middle.contains("<B><FONT color=red>23</FONT></B>"));
        assertTrue(middle.contains("?pages=24&k=1"));
        assertFalse(middle.contains("?pages=25"));
        assertFalse(middle.contains("[next]"));

        // 500 rows make 50 pages. Page 3 is in the first group, so there is no prev link, and next
        // goes to 11. Mode 2 renders prev, next and separator as image tags.
        String first = ut.getPageMake(500, 10, 3, "list.jsp", "", "prev.gif", "next.gif", "bar.gif", 2);
        assertFalse(first.contains("prev.gif"));
        assertTrue(first.contains("?pages=10\""));
        assertTrue(first.contains("<a href=\"list.jsp?pages=11\" onfocus=\"this.blur()\"><IMG src=\"next.gif\""));
        assertTrue(first.contains("<IMG src=\"bar.gif\">"));

        // Mode 3 gives an empty string.
        assertEquals("", ut.getPageMake(500, 10, 3, "list.jsp", "", "p", "n", "c", 3));
    }

    @Test
    void nullCheckTreatsBlankAsEmpty() {
        // Trimming only decides whether the value is blank: "a " comes back untouched, while
        // whitespace alone gives "" or the default.
        assertEquals("", ut.nullCheck("   "));
        assertEquals("", ut.nullCheck((String) null));
        assertEquals("a ", ut.nullCheck("a "));
        assertEquals("none", ut.nullCheck(" ", "none"));
        assertEquals("x", ut.nullCheck("x", "none"));
    }
}
