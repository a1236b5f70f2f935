/*
 * Background service that downloads an update package from the start intent's "appUrl" extra and
 * then opens it with the package installer. onStartCommand stores the URL in a static field, has
 * PathProvider prepare the target file and sets up the notification before starting the download,
 * because downloadFile posts to the notification manager. The download runs on a worker thread.
 * That thread reports success or failure to a Handler, which launches the installer or cleans up
 * and stops the service.
 */
package apps.brand.hidephotovideo.encript.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import apps.brand.hidephotovideo.R;
import apps.brand.hidephotovideo.encript.util.PathProvider;
import apps.brand.hidephotovideo.encript.ui.activity.SplashActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {


    private Notification notification;
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    private Intent intent;
    private String appName = "AppLock";
    private int notificationId = 0;       //下载显示通知
    private static String downloadUrl = "";


    /**
     * Streams the response body into savePath, replacing any existing file, and returns the number
     * of bytes written. A 404 response throws, and connect and read each time out after ten
     * seconds.
     */
    public long downloadFile(String filePath, String savePath) throws Exception {
        long result = 0;
        URL url = new URL(filePath);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        int fileSize = connection.getContentLength();
        int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new Exception("fail!");
        } else {
            InputStream inputStream = connection.getInputStream();
            OutputStream outputStream;
            outputStream = new FileOutputStream(savePath, false);
            byte buffer[] = new byte[1024];
            int readsize = 0;
            int index = 0;
            int i =0;
            try {
                // notify on the first chunk, then each time progress has grown by another 5 percent
                while ((readsize = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, readsize);
                    i+=readsize;
                    // With fileSize 1000, the first chunk sets index to 5. At 100 bytes, 10 - 5 >=
                    // 5, so index becomes 10, and the next notify comes at 150 bytes. Each notify
                    // reposts the same notification object.
                    if (index == 0 || ((long) i * 100 / fileSize - 5 >= index )) {
                       index+=5;
                        notificationManager.notify(notificationId, notification);
                    }
                    result+=readsize;
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                inputStream.close();
                outputStream.close();
            }
        }
        return result;
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, here the service's main
     * thread, so handleMessage runs there while the download runs on the worker.
     */
    public void startDownload() {
        final Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // what 1 means the download returned more bytes than zero. The saved update
                    // file is opened as an APK with ACTION_VIEW, and FLAG_ACTIVITY_NEW_TASK is
                    // needed to start an activity from a service.
                    case 1:
                        Uri uri = Uri.fromFile(PathProvider.updateFile);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
                        notificationManager.notify(notificationId, notification);
                        stopSelf();
                        startActivity(intent);
                        notificationManager.cancel(notificationId);
                        break;
                    // what 0 means the download threw; the notification is removed and the service
                    // is stopped.
                    case 0:
                        notificationManager.notify(notificationId, notification);
                        notificationManager.cancel(notificationId);
                        stopSelf();
                        break;
                    default:
                        stopSelf();
                        break;
                }
            }
        };

        // A single Message is sent at most once, either after a download with bytes or from the
        // catch block.
        final Message msg = new Message();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long downloadSize = downloadFile(downloadUrl, PathProvider.updateFile.toString());
                    if (downloadSize > 0) {
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Uses the legacy Notification fields. Tapping the notification opens SplashActivity, and
     * FLAG_ACTIVITY_SINGLE_TOP reuses that activity when it is already on top.
     */
    public void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;
        notification.tickerText = "正在下载";
        intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(notificationId, notification);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a restart after the process was killed brings no intent, so no download address
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // downloadUrl is static, so each start replaces the address read by any download started
        // after it.
        downloadUrl = intent.getStringExtra("appUrl");
        PathProvider.prepareUpdateFile(appName);
        initNotification();
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }
}
