/*
 * Downloads an update package through the system DownloadManager to a fixed file in the app's
 * external Downloads folder. A receiver then waits for that download's completion broadcast and
 * opens InstallApkActivity. Each downLoadApk call deletes the old file, enqueues a new download
 * and registers its own one-shot receiver.
 */
package com.evriza.mcall2.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.evriza.mcall2.activity.InstallApkActivity;
import com.evriza.mh.R;

import java.io.File;

/**
 * 用系统下载管理器下载新版本安装包，下载完成后打开安装
 */
public class ApkDownloader {
    private static final ApkDownloader instance = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return instance;
    }

    public static File getApkFile(Context context) {
        // The fixed name gives every caller the same path for the package.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "mcall.apk");
    }

    public void downLoadApk(Context context, String url, String version) {
        // The application context lets the receiver outlive the calling screen while the download
        // runs.
        Context app = context.getApplicationContext();
        File file = getApkFile(app);
        // Removes any earlier package at that path before the new one is written there.
        file.delete();
        // The title shows the app name and version; for version "2.1" it ends in " V2.1". The
        // notification stays visible after completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(KeyboardUtils.formatPath(url)))
                .setTitle(app.getString(R.string.app_name) + " V" + version)
                .setDescription("正在下载新版本")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(file));
        long id = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        BroadcastReceiver done = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast comes for every finished download, so only one with
                // this enqueue id goes on.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                    // Unregistering first makes the receiver act once; later completions are not
                    // heard.
                    c.unregisterReceiver(this);
                    InstallApkActivity.openInstallApkActivity(c);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The three-argument form with an export flag exists from API 33; older releases take the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(done, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(done, filter);
        }
        // The toast shows right after enqueueing, before any data has arrived.
        ToastUtils.showToast("正在下载新版本，完成后将提示安装");
    }
}
