package com.elnelor.newvideoeditor.devsalemsongcutter;

import android.view.View;
import android.widget.AdapterView;

// Click listener that opens the context menu of the clicked list item.
final class MycollectionItemClickListener implements AdapterView.OnItemClickListener {

    final Mycollection collection;

    MycollectionItemClickListener(Mycollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View view, int i, long id) {
        // A plain tap opens the activity's context menu for the tapped row view; position and id
        // are unused.
        collection.openContextMenu(view);
    }
}
