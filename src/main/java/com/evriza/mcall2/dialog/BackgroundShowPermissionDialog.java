/*
 * A DialogFragment that reuses the confirm_dialog layout with a fixed message; btn_yes opens this
 * app's system details settings and btn_no only closes. The chained setters store size, gravity
 * and the outside-touch setting in fields, and onStart applies them to the dialog window, so they
 * must be called before show. These settings and the listener live only in fields, not in
 * arguments. A fragment recreated by the system therefore comes back with the defaults and no
 * listener.
 */
package com.evriza.mcall2.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;

/**
 * vivo、MIUI 上请用户打开“后台弹出界面”权限，否则来电页面出不来
 */
public class BackgroundShowPermissionDialog extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener listener;
    /**
     * In dp; 0 keeps the window's own size, and height is used only when width is positive.
     */
    private int width, height;
    private int gravity = Gravity.CENTER;
    private boolean outCancel = true;

    public void setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
    }

    /**
     * 宽高，单位 dp
     */
    public BackgroundShowPermissionDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BackgroundShowPermissionDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BackgroundShowPermissionDialog showGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "BackgroundShowPermissionDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the no-title style and DialogStyle theme
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_dialog, container, false);
        ((TextView) view.findViewById(R.id.txt_message)).setText(
                "为了及时收到来电和消息，请在手机设置的权限管理中允许本应用“后台弹出界面”和“锁屏显示”");
        TextView yes = view.findViewById(R.id.btn_yes);
        yes.setText("去设置");
        yes.setOnClickListener(v -> {
            dismiss();
            // The package scheme with this app's package name opens the settings page for this
            // app.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", v.getContext().getPackageName(), null)));
        });
        TextView no = view.findViewById(R.id.btn_no);
        no.setText("知道了");
        no.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(outCancel);
        if (width > 0) {
            // Both values go through dip2px, so setSize(280, 0) yields a height of zero pixels.
            getDialog().getWindow().setLayout(ScreenUtils.dip2px(getContext(), width), ScreenUtils.dip2px(getContext(), height));
        }
        getDialog().getWindow().setGravity(gravity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, whether from a button, an outside touch or back.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
