package android.support.v7.a;

import android.app.Activity;

/*
 * Stand-in for the support library's activity base, which no registry here serves: it hands
 * Android's permission result to a(int, String[], int[]).
 */
public class o extends Activity {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        a(requestCode, permissions, grantResults);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
