/*
 * Puts the service in the foreground with one ongoing notification when started, and removes that
 * notification in onDestroy.
 */
package com.selvivex.belteza.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.selvivex.belteza.R;

/**
 * Foreground service that must run while ScreenshotActivity holds its MediaProjection (Android Q
 * and later refuse a projection without one). It only shows the ongoing notification; the
 * activity does the capture and stops the service when done.
 */
public class ScreenCaptureService extends Service {
    public static final String CHANNEL_ID = "screen_capture";
    /**
     * One fixed id, so the notification shown by startForeground is the one stopForeground
     * removes.
     */
    public static final int NOTIFICATION_ID = 0x5c4e;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            // Creating a channel whose id already exists does not add a second one, so this runs
            // on each start.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.screen_capture_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID)
                : new Notification.Builder(this);
        Notification notification = builder
                .setContentTitle(getString(R.string.screen_capture_channel))
                .setContentText(getString(R.string.screen_capture_running))
                .setSmallIcon(android.R.drawable.ic_menu_camera)
                .setOngoing(true)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q the type passed must also be declared for the service in the manifest, or
            // startForeground throws.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        // If the process is killed the system does not restart the service; the activity has to
        // start it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
