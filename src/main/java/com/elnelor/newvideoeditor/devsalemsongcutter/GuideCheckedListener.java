/*
 * Mirrors the guide dialog's check box into Preferencemanager: checked marks the guide hidden, and
 * unchecked marks it shown again. Because of this, ticking and then unticking before the dialog
 * closes undoes the choice. TrimmerActivity checks this flag on each creation to decide whether to
 * show the guide.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.widget.CompoundButton;

import com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses.Preferencemanager;

final class GuideCheckedListener implements CompoundButton.OnCheckedChangeListener {

    GuideCheckedListener(TrimmerActivity trimmerActivity) {
        super();
        this.trimmerActivity = trimmerActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Preferencemanager.setGuideHidden(true);
        }
        if (!isChecked) {
            Preferencemanager.setGuideHidden(false);
        }
    }

    final TrimmerActivity trimmerActivity;
}
