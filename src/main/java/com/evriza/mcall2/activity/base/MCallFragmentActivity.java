package com.evriza.mcall2.activity.base;

import android.content.Context;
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

    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected ImmersionBar immersionBar;
    protected TextView titleText;
    protected ImageView leftImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        immersionBar = ImmersionBar.with(this);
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
