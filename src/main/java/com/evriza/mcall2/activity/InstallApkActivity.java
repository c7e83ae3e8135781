/*
 * Opens the system package installer for the new version that ApkDownloader saved, then closes
 * itself. If the file is not there yet, it stays open and shows a wait message instead. It keeps
 * no state, so openInstallApkActivity can start it again at any time.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mh.R;

import java.io.File;

/**
 * 安装下载好的新版本
 */
public class InstallApkActivity extends MCallFragmentActivity {

    public static void openInstallApkActivity(Context context) {
        Intent intent = new Intent(context, InstallApkActivity.class);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("版本更新");
        File apk = ApkDownloader.getApkFile(this);
        if (!apk.exists()) {
            ((TextView) findViewById(R.id.txt_content)).setText("安装包还没有下载好，请稍后再试");
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open that content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
