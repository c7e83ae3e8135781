/*
 * Connects a LivePopularMainFragment to its inflated layout: the constructor looks up six views
 * into the fragment's fields and sends clicks on both tab containers to the fragment's onClick,
 * and unbind undoes all of it. The two tab containers are kept in this object because only unbind
 * needs them again, to drop their listeners.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evriza.mh.R;

public class LivePopularMainFragment_ViewBinding implements Unbinder {
  private LivePopularMainFragment target;

  private View firstTabView;

  private View secondTabView;

  public LivePopularMainFragment_ViewBinding(final LivePopularMainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from source, or when
    // a typed lookup finds a view of another class.
    target.firstTabLine = Utils.findRequiredView(source, R.id.firstTabLine, "field 'firstTabLine'");
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.tvFirstTab = Utils.findRequiredViewAsType(source, R.id.tv_firstTab, "field 'tvFirstTab'", TextView.class);
    target.secondTabLine = Utils.findRequiredView(source, R.id.secondTabLine, "field 'secondTabLine'");
    target.tvSecondTab = Utils.findRequiredViewAsType(source, R.id.tv_secondTab, "field 'tvSecondTab'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_firstTab, "method 'onClick'");
    firstTabView = view;
    // The debouncing listener ignores clicks until the main thread has run the reset it posts, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secondTab, "method 'onClick'");
    secondTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivePopularMainFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTabLine = null;
    target.llIndicator = null;
    target.tvFirstTab = null;
    target.secondTabLine = null;
    target.tvSecondTab = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from holding the anonymous classes, which refer to
    // the fragment.
    firstTabView.setOnClickListener(null);
    firstTabView = null;
    secondTabView.setOnClickListener(null);
    secondTabView = null;
  }
}
