/*
 * Decides by file name alone whether a file counts as an image.
 */
package com.pribelio.cropvideomaker.MyWork.viewpager;

public class HelpperMethods {

    /**
     * Tells image files by their name's extension, whatever its case: "a.JPG" is one, "a.txt" is not.
     */
    public static boolean isImage(String name) {
        // matches() needs the whole name to fit the pattern, so "a.png.txt" fails.
        return name.toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)");
    }
}
