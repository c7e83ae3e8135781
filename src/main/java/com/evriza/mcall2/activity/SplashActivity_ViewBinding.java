/*
 * Connects the splash screen's views to SplashActivity fields and later releases them. The
 * one-argument constructor searches the activity's decor view. The two-argument one looks up both
 * views in the given source, fails if either is missing or has the wrong type, and keeps the label
 * so unbind can detach its listener. unbind nulls the fields and the listener, and it can run only
 * once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evriza.mh.R;

/**
 * Binds the splash image and the skip label; a click on the label goes to target.onClick.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View viewTvCountTime;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_flashBg, "field 'ivSplash'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_countTime, "field 'tvJump' and method 'onClick'");
        target.tvJump = Utils.castView(view, R.id.tv_countTime, "field 'tvJump'", SuperTextView.class);
        viewTvCountTime = view;
        // The debouncing listener filters repeated taps that arrive together before forwarding to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplash = null;
        target.tvJump = null;

        viewTvCountTime.setOnClickListener(null);
        viewTvCountTime = null;
    }
}
