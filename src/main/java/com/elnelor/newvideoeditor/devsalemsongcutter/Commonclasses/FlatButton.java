package com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The flat button of the rate dialog.
 */
public class FlatButton extends Button {
    /**
     * Only the XML-inflation constructor exists, so the button can only be created from a layout.
     */
    public FlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
