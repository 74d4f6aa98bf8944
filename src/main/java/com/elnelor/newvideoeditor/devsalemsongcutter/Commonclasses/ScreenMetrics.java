package com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses;

/**
 * The screen size in pixels, shared by the screens that scale their tiles to it.
 */
public class ScreenMetrics {
    private static final ScreenMetrics instance = new ScreenMetrics();

    /**
     * Zero until some screen sets them; this class never measures the screen itself.
     */
    public int width;
    public int height;

    public static ScreenMetrics getInstance() {
        return instance;
    }
}
