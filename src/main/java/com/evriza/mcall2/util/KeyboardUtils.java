/*
 * Static helpers used across the app: click debouncing, text length and colouring, image URL
 * building, password and version checks, queries on running services, foreground state and call
 * state, adding a system contact, and opening a link or an in-app screen. Several methods take
 * their Context from MCallApplication.getInstance().getContext() instead of a parameter, so they
 * need the application to be set up first. formatPath reads the server base URL through SpUtil and
 * falls back to a string resource. The only shared state is lastClickTime, which isDoubleClick
 * reads and writes.
 */
package com.evriza.mcall2.util;

import android.app.ActivityManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers used across the app.
 */
public class KeyboardUtils {

    /**
     * Epoch milliseconds of the last isDoubleClick call. There is one value for the whole process,
     * so a click anywhere is measured against the previous click anywhere. It starts at 0, so the
     * first call never counts as a double click.
     */
    private static long lastClickTime;

    /**
     * 两次点击间隔不到 1 秒
     */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        // The time is saved even when the click is a double. Taps every 900 ms therefore keep
        // returning true, because each tap is measured from the tap before it, not from the last
        // accepted one.
        boolean isDouble = now - lastClickTime < 1000;
        lastClickTime = now;
        return isDouble;
    }

    /**
     * 字节长度：汉字等非 ASCII 字符算 2
     */
    public static int getByteLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts UTF-16 chars, so a character outside the basic plane, such as most emoji, is
            // two chars and adds 4. For example, "ab中" gives 1 + 1 + 2 = 4, and empty text gives
            // 0.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 图片地址：相对路径加上服务器地址
     */
    public static String formatPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Full URLs, absolute paths and file: URIs are returned unchanged. The "http" prefix also
        // covers "https".
        if (path.startsWith("http") || path.startsWith("/") || path.startsWith("file:")) {
            return path;
        }
        Context context = MCallApplication.getInstance().getContext();
        // A stored api_base_url wins over the built-in resource. The two parts are joined as they
        // are, and a path starting with / has already returned above, so any slash between them
        // must end the base URL.
        return SpUtil.getString(context, "api_base_url", context.getString(R.string.api_base_url)) + path;
    }

    public static void setMiddleTextColor(TextView view, int colorRes, String before, String middle, String after) {
        SpannableString text = new SpannableString(before + middle + after);
        // The span covers exactly the middle part. With before "Hi " (3 chars) and middle "Tom",
        // it runs from 3 to 6. colorRes is a colour resource ID, resolved through the view's
        // context, not an ARGB value.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), colorRes)),
                before.length(), before.length() + middle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    /**
     * 密码：6-32 位字母、数字或符号，不含空格和汉字
     */
    public static boolean isPwdLegal(String pwd) {
        // matches needs the whole string to fit, using only printable ASCII 0x21 to 0x7E. A space
        // (0x20), any CJK character, or a 5-char or 33-char password fails.
        return pwd.matches("[\\x21-\\x7E]{6,32}");
    }

    public static String getHtmlBtxt(double money) {
        // Uses Java's plain double text, so 10 gives "10.0" and values of 10 million or more come
        // out in exponent form such as "1.0E7".
        return String.valueOf(money);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string means no package info was found for the app's own package name.
            return "";
        }
    }

    /**
     * 服务器版本比本地版本新
     */
    public static boolean isUpdateApp(String serverVersion, String localVersion) {
        // Parts are compared as integers, so "1.10" is newer than "1.9". A missing part counts as
        // 0, so "2.0" against "2" gives false.
        String[] server = serverVersion.split("\\.");
        // An empty or null local version has no parts, so any server version with a nonzero part
        // counts as newer.
        String[] local = TextUtils.isEmpty(localVersion) ? new String[0] : localVersion.split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            // Integer.parseInt throws NumberFormatException for a part such as "1-beta" or the
            // empty part in "1..2". This method does not catch it.
            int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
            int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
            if (s != l) {
                // The first differing part decides. Server "2.1.0" against local "2.0.9" is
                // settled at the second part, where 1 > 0 gives true.
                return s > l;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the class name of each running service is compared. From Android 8 this list holds
        // only the caller's own services.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static void stopService(Class<?> service, String className) {
        Context context = MCallApplication.getInstance().getContext();
        // The running check uses className and the stop uses the service class, so both must name
        // the same class.
        if (isServiceRunning(context, className)) {
            context.stopService(new Intent(context, service));
        }
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process named exactly as the package, which is the main process, is
            // considered. Its importance must be exactly foreground, so a visible but not
            // foreground state returns false.
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 手机正在通话或响铃
     */
    public static boolean isTelephonyCalling(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * 写入一个系统联系人，已有同名联系人时不再写
     */
    public static void insertContacts(String name, String phone) {
        Context context = MCallApplication.getInstance().getContext();
        try {
            // The duplicate check matches display name only, across all Data rows. The same name
            // with another number still blocks the insert, and the same number under a new name is
            // inserted again.
            android.database.Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data._ID},
                    ContactsContract.Data.DISPLAY_NAME + " = ?", new String[]{name}, null);
            // A null cursor skips the duplicate check and goes on to insert.
            if (cursor != null) {
                boolean exists = cursor.getCount() > 0;
                cursor.close();
                if (exists) {
                    return;
                }
            }
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // A null account type and name make a local raw contact that belongs to no sync
            // account.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            // withValueBackReference(..., 0) fills RAW_CONTACT_ID with the ID produced by
            // operation 0, the raw-contact insert, so that insert must stay first in the list.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone).build());
            // The query needs READ_CONTACTS and the batch needs WRITE_CONTACTS.
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            // Any failure, such as a missing permission, is only logged, and the caller gets no
            // result.
            com.orhanobut.logger.Logger.d("insertContacts " + e);
        }
    }

    /**
     * 跳转目标：http(s) 地址用浏览器打开，应用内页面的类名（全名或简名）打开该页面，其他不处理
     */
    public static void jumpToTargetView(String target, String title) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        Context context = MCallApplication.getInstance().getContext();
        Intent intent = null;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            try {
                // Scans the activities declared in the app's own package. A full class name
                // matches exactly, and a simple name matches by suffix after a dot, so
                // "MainActivity" matches "a.b.MainActivity". The loop does not stop at a match, so
                // when several names share the suffix, the last one listed wins.
                for (ActivityInfo info : context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (info.name.equals(target) || info.name.endsWith("." + target)) {
                        intent = new Intent().setClassName(context, info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
        }
        // A target that is neither an http(s) link nor a declared activity opens nothing.
        if (intent == null) {
            return;
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is always added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
