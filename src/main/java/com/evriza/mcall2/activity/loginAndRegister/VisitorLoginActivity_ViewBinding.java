/*
 * Binds six views of the visitor login screen to the activity's single onClick handler and undoes
 * that in unbind. The constructor looks up each view by resource id and stores it in a field. It
 * then installs a DebouncingOnClickListener whose doClick passes the clicked view on, so onClick
 * must tell the six apart by the view's id. unbind may run at most once, after the constructor,
 * and releases the activity from every view.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evriza.mh.R;

/**
 * Sends clicks on six views to target.onClick. The activity's @OnClick lists the ids as numbers
 * (0x7f0902fd iv_login_close, 0x7f0902fe iv_login_phone, 0x7f090300 iv_login_wx, 0x7f0902ff iv_login_qq,
 * 0x7f090a81 visitor_login__main_content, 0x7f090a80 visitor_login__main_container); the views are bound
 * here by name, so each click reaches its case whatever numbers R gives the ids. The content panel
 * has no case: its clicks end in onClick, so a tap on the panel does not reach the container, which closes.
 */
public class VisitorLoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private VisitorLoginActivity target;

    /**
     * The six view fields exist only so unbind can detach the listeners set here; onClick receives
     * the clicked view itself, not these fields.
     */
    private View viewIvLoginClose;

    private View viewIvLoginPhone;

    private View viewIvLoginWx;

    private View viewIvLoginQq;

    private View viewMainContent;

    private View viewMainContainer;

    public VisitorLoginActivity_ViewBinding(VisitorLoginActivity target) {
        // Searches the window's decor view, so this constructor only finds the views once the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorLoginActivity_ViewBinding(final VisitorLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the quoted text names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.iv_login_close, "method 'onClick'");
        viewIvLoginClose = view;
        // Each anonymous listener holds the final target parameter, so the view keeps the activity
        // reachable until unbind replaces the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_phone, "method 'onClick'");
        viewIvLoginPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
        viewIvLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
        viewIvLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.visitor_login__main_content, "method 'onClick'");
        viewMainContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.visitor_login__main_container, "method 'onClick'");
        viewMainContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling the listeners drops the references the anonymous classes hold to the activity;
        // target is cleared first, so a second unbind throws instead of touching the already
        // nulled fields.
        viewIvLoginClose.setOnClickListener(null);
        viewIvLoginClose = null;
        viewIvLoginPhone.setOnClickListener(null);
        viewIvLoginPhone = null;
        viewIvLoginWx.setOnClickListener(null);
        viewIvLoginWx = null;
        viewIvLoginQq.setOnClickListener(null);
        viewIvLoginQq = null;
        viewMainContent.setOnClickListener(null);
        viewMainContent = null;
        viewMainContainer.setOnClickListener(null);
        viewMainContainer = null;
    }
}
