package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

/**
 * What a MarkerView reports: focus, D-pad steps and key release, and touch drags in raw screen X.
 */
public interface MarkerListener {
    void markerFocus(MarkerView marker);

    // step is in pixels; it grows while the key is held.
    void markerLeft(MarkerView marker, int step);

    void markerRight(MarkerView marker, int step);

    void markerKeyUp();

    /**
     * x is the raw screen X where the touch began; later moves report their own raw X for
     * comparison.
     */
    void markerTouchStart(float x);

    void markerTouchMove(MarkerView marker, float x);

    void markerTouchEnd(MarkerView marker);
}
