package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/*
 * Stand-in for the support library's alert dialog builder, which no registry here serves: it
 * builds a real android.app.AlertDialog from the parameters set on it.
 */
public class n {
    public static class Params {
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
    }

    public final Params a = new Params();
    private final AlertDialog.Builder builder;

    public n(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Sets the title. */
    public n a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialog a() {
        return builder.setMessage(a.h).setPositiveButton(a.i, a.j).setNegativeButton(a.k, a.l).create();
    }
}
