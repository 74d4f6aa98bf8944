package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

// A list item click listener that opens the clicked entry of the list.
final class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final MyWork work;
    final ArrayList songs;

    VideoItemClickListener(MyWork work,
                           ArrayList songs) {
        this.work = work;
        this.songs = songs;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View view, int i, long id) {
        // The position indexes songs directly, so songs must hold Strings in the same order as the
        // adapter's rows.
        MyWork.openResult(work, (String) songs.get(i));
    }
}
