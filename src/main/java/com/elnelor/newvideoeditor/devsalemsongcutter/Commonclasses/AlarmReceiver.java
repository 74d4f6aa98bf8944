/*
 * Builds and posts the reminder notification when the alarm broadcast arrives. On API 26 and up it
 * first makes sure the "daily" channel exists. A tap opens Splashscreen through an immutable
 * PendingIntent, and the notification is posted under a fixed id.
 */
package com.elnelor.newvideoeditor.devsalemsongcutter.Commonclasses;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elnelor.newvideoeditor.devsalemsongcutter.R;
import com.elnelor.newvideoeditor.devsalemsongcutter.Splashscreen;

/**
 * The daily alarm: posts one notification that invites the user back and opens Splashscreen.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from API 26; earlier versions build without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again with the same id on each alarm is allowed: the platform
            // keeps one channel and at most updates its name.
            manager.createNotificationChannel(new NotificationChannel("daily",
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "daily");
        } else {
            builder = new Notification.Builder(context);
        }
        // The setAutoCancel call below removes the notification once this intent is opened.
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, Splashscreen.class), PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(openApp)
                .setAutoCancel(true);
        // With the fixed id 1, a new reminder replaces any earlier one still shown instead of
        // stacking beside it.
        manager.notify(1, builder.build());
    }
}
