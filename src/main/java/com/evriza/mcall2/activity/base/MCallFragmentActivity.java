/*
 * Every screen's onCreate must run this one first: it sets context and creates the ImmersionBar,
 * which subclasses then configure and init themselves. setPlainContent builds a title-and-back
 * page. The other helpers show or hide the loading dialog or a one-button notice.
 */
package com.evriza.mcall2.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.util.LoadingDialogUtil;
import com.evriza.mh.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of every screen: its context, status bar, title views and loading dialog.
 */
public class MCallFragmentActivity extends AppCompatActivity {

    /**
     * The tag comes from the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected ImmersionBar immersionBar;
    protected TextView titleText;
    protected ImageView leftImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until this runs, so subclass code must call super.onCreate before
        // using it.
        context = this;
        immersionBar = ImmersionBar.with(this);
    }

    /**
     * Starts a screen from any context; outside an activity it needs a new task.
     */
    public static void start(Context context, Intent intent) {
        // Android requires a new task when starting an activity from a non-activity context, such
        // as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A plain screen: a title bar with back, a text and a list (layout plain_activity).
     */
    protected void setPlainContent(String title) {
        setContentView(R.layout.plain_activity);
        titleText = findViewById(R.id.txt_title);
        titleText.setText(title);
        leftImageView = findViewById(R.id.img_left);
        leftImageView.setOnClickListener(v -> finish());
    }

    public void showLoadingDialog(boolean cancelable) {
        LoadingDialogUtil.showLoadingDialog(this, "", cancelable);
    }

    public void hideLoadingDialog() {
        LoadingDialogUtil.hideLoadingDialog(this);
    }

    /**
     * 完成任务的提示
     */
    public void showTaskDialog(String msg) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(msg);
        dialog.setSingleBtn(true);
        dialog.setYesOnclickListener("知道了", dialog::dismiss);
        dialog.show();
    }
}
