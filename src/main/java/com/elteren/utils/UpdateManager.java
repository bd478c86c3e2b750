/*
 * Downloads a file from a url into the app's files directory while a non-cancelable dialog shows a
 * horizontal progress bar. showDownloadDialog must run on the main thread, because the bar it
 * builds is later updated through the main-looper handler. download runs on a new thread, and each
 * progress step and the final dismissal are posted back through that handler. The dialog closes
 * whether or not the download worked.
 */
package com.elteren.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's file at path into the app's files dir, showing the progress.
 */
public class UpdateManager {
    private final Context context;
    private final String path;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void showDownloadDialog() {
        final ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("正在下载")
                .setView(progress)
                .setCancelable(false)
                .show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(progress);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        }).start();
    }

    private void download(final ProgressBar progress) {
        String name = Uri.parse(path).getLastPathSegment();
        // The file takes the url's last path segment as its name, e.g. a url ending in /app-2.apk
        // saves as app-2.apk; a url with no path gives update.apk.
        File file = new File(context.getFilesDir(), name == null ? "update.apk" : name);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(path).openConnection();
            // The length is -1 when the server sends none, and then no progress is posted.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        // done is a long, so done * 100 can't overflow an int; e.g. 4,096,000 of
                        // 8,192,000 bytes gives 50.
                        final int percent = (int) (done * 100 / length);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.setProgress(percent);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed download leaves no partial file behind.
            file.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
