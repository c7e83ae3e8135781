// Stand-in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions2): receives the permission
// answer and passes "all granted" on to the pending request.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    PublishSubject<Boolean> result;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (result == null) {
            return;
        }
        // An empty answer means the request was cancelled.
        boolean allGranted = grantResults.length > 0;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        PublishSubject<Boolean> pending = result;
        result = null;
        pending.onNext(allGranted);
        pending.onComplete();
    }
}
