/*
 * Finds TimeCounterFragment's ll_main, recycler_main, rl_banner and floatbutton views in one root
 * view and stores them in the fragment's fields. The constructor must run after that view is
 * inflated and before the fields are used.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;
import com.snmi.sdk.AdView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds TimeCounterFragment's view fields and its add button's click from one root view, in the
 * form of MoreFragment_ViewBinding; unbind() undoes it, and can only be called once.
 */
public class TimeCounterFragment_ViewBinding implements Unbinder {
  private TimeCounterFragment target;

  private View viewFloatbutton;

  public TimeCounterFragment_ViewBinding(final TimeCounterFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type, naming
    // the field in the message.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.recyclerMain = Utils.findRequiredViewAsType(source, R.id.recycler_main, "field 'recyclerMain'", SwipeRecyclerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", AdView.class);
    view = Utils.findRequiredView(source, R.id.floatbutton, "field 'floatbutton' and method 'onViewClicked'");
    target.floatbutton = Utils.castView(view, R.id.floatbutton, "field 'floatbutton'", ImageView.class);
    viewFloatbutton = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeCounterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the null check above.
    this.target = null;

    target.llMain = null;
    target.recyclerMain = null;
    target.rlBanner = null;
    target.floatbutton = null;

    // Removing the listener breaks the view's reference to the fragment through the anonymous
    // class.
    viewFloatbutton.setOnClickListener(null);
    viewFloatbutton = null;
  }
}
