/*
 * One static lookup of the device's display width.
 */
package com.pribelio.cropvideomaker.share;

import android.content.res.Resources;

public class DisplayMetricsHandler {

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth() {
        // Uses the system's resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
