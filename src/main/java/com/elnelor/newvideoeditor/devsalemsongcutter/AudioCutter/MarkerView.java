/*
 * Provides a focusable image marker that turns D-pad keys, focus gains and touch gestures into
 * calls on a MarkerListener. Holding a key grows mRepeatCount so each repeat moves by a larger
 * step, and releasing the key resets it. Touch events pass raw screen X coordinates.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter.AudioCutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MarkerView extends ImageView {
    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);

        mRepeatCount = 0;
        mListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previous) {
        // The listener hears only about gaining focus, not losing it.
        if (gainFocus && mListener != null)
            mListener.markerFocus(this);
        super.onFocusChanged(gainFocus, direction, previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Incremented before the step is computed, so the first press counts as 1. Integer
        // division gives repeat 1 → sqrt(1)=1, repeat 6 → sqrt(4)=2, repeat 16 → sqrt(9)=3.
        mRepeatCount++;
        // Step grows with the number of repeated key presses
        int step = (int) Math.sqrt(1 + mRepeatCount / 2);

        if (mListener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                mListener.markerLeft(this, step);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                mListener.markerRight(this, step);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Center is consumed with no action so it does not reach the default handling.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        mRepeatCount = 0;
        if (mListener != null)
            mListener.markerKeyUp();
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            requestFocus();
            mListener.markerTouchStart(event.getRawX());
            break;
        case MotionEvent.ACTION_UP:
            mListener.markerTouchEnd(this);
            break;
        case MotionEvent.ACTION_MOVE:
            mListener.markerTouchMove(this, event.getRawX());
            break;
        }
        // Returning true for every action keeps the later MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }

    public void setListener(MarkerListener listener) {
        mListener = listener;
    }

    private int mRepeatCount;
    private MarkerListener mListener;
}
