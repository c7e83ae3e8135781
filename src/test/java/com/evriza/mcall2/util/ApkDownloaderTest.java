/*
 * Follows an update download from its DownloadManager request to the system installer intent.
 * ApkDownloader enqueues the request, and the test then creates the target file and broadcasts
 * completion for download id 0. The app must then open InstallApkActivity, which starts an
 * installer intent carrying the APK MIME type and a content URI.
 */
package com.evriza.mcall2.util;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import com.evriza.mcall2.activity.InstallApkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Test
    public void aFinishedDownloadOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApkDownloader.getInstance().downLoadApk(app, "download/mcall-2.0.0.apk", "2.0.0");
        DownloadManager manager = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        // The relative path is resolved against the app's download base to form the request URI.
        assertEquals("http://localhost:8765/download/mcall-2.0.0.apk",
                shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());

        File apk = ApkDownloader.getApkFile(app);
        // Creates an empty file where ApkDownloader expects the download, since no transfer
        // happens under Robolectric.
        new FileOutputStream(apk).close();
        // Id 0 matches the first request the shadow DownloadManager recorded.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallApkActivity.class.getName(), open.getComponent().getClassName());

        InstallApkActivity activity = Robolectric.buildActivity(InstallApkActivity.class, open).setup().get();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // A content scheme, not file, so the APK reaches the installer through a content URI.
        assertEquals("content", installer.getData().getScheme());
    }
}
