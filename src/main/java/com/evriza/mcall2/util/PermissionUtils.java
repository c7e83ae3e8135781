/*
 * Requests contact read and write permission together through RxPermissions and reports one
 * combined result to the two-method listener.
 */
package com.evriza.mcall2.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 运行时权限
 */
public class PermissionUtils {

    public interface PermissionListener {
        void onFailed();

        void onSuccess();
    }

    /**
     * 读写通讯录
     */
    public static void getContactsPermission(Activity activity, PermissionListener listener) {
        // The activity must be a FragmentActivity for the cast. request emits one value, true only
        // when both permissions are granted, so one denial calls onFailed.
        new RxPermissions((FragmentActivity) activity)
                .request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                .subscribe(granted -> {
                    if (granted) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed();
                    }
                });
    }
}
