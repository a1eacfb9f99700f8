/*
 * Wires MoreFragment to its inflated layout. The constructor looks up twenty views in the source
 * tree and stores each in a field of the target. On fifteen of them it sets a click listener that
 * passes the clicked view to target.click. Each clickable view is also kept in a field of this
 * object so that unbind can later remove its listener. unbind may run once after construction: it
 * clears the fragment's view fields, removes the fifteen listeners, and throws if it is called
 * again.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

/**
 * Holds the only references needed to undo the binding; the fragment is reached only through
 * target, which is set to null on unbind.
 */
public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind reads a null here as a sign
   * that it was already called.
   */
  private MoreFragment target;

  /**
   * The fields view2131296655 through view2131296757 each hold one clickable view so that unbind
   * can remove its listener; views bound without a listener get no such field.
   */
  private View view2131296655;

  private View view2131296759;

  private View view2131296760;

  private View view2131296769;

  private View view2131296476;

  private View view2131296764;

  private View view2131296765;

  private View view2131296763;

  private View view2131296762;

  private View view2131296767;

  private View view2131296766;

  private View view2131296756;

  private View view2131296755;

  private View view2131296761;

  private View view2131296757;

  /**
   * Runs the lookups in a fixed order. Every lookup is required, so if a listed id is missing from
   * source the constructor stops with an exception at that view and the later fields stay unset.
   * The quoted description text is used only in that error message.
   */
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are first fetched as plain Views because the same object is needed for the
    // typed field cast, for the listener and for the saved field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296655 = view;
    // The debouncing listener drops a second click that arrives before its posted re-enable runs,
    // so a fast double tap reaches click once. The anonymous listener captures target, which is
    // why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views with no click handler are fetched and cast in one step, and they get no saved field.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more_desktop, "field 'moreDesktop' and method 'click'");
    target.moreDesktop = Utils.castView(view, R.id.more_desktop, "field 'moreDesktop'", RelativeLayout.class);
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_desktop_config, "field 'moreDesktopConfig' and method 'click'");
    target.moreDesktopConfig = Utils.castView(view, R.id.more_desktop_config, "field 'moreDesktopConfig'", RelativeLayout.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_theme, "field 'moreTheme' and method 'click'");
    target.moreTheme = Utils.castView(view, R.id.more_theme, "field 'moreTheme'", RelativeLayout.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.styleSelected = Utils.findRequiredViewAsType(source, R.id.style_selected, "field 'styleSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.count_style, "field 'countStyle' and method 'click'");
    target.countStyle = Utils.castView(view, R.id.count_style, "field 'countStyle'", RelativeLayout.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // switchCompile is bound only as a field; nothing here listens to its toggling, so the
    // fragment must set up any change handling itself.
    target.switchCompile = Utils.findRequiredViewAsType(source, R.id.switch_compile, "field 'switchCompile'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.more_remind_state, "field 'moreRemindState' and method 'click'");
    target.moreRemindState = Utils.castView(view, R.id.more_remind_state, "field 'moreRemindState'", RelativeLayout.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_remind_time, "field 'moreRemindTime' and method 'click'");
    target.moreRemindTime = Utils.castView(view, R.id.more_remind_time, "field 'moreRemindTime'", RelativeLayout.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_order, "field 'moreOrder' and method 'click'");
    target.moreOrder = Utils.castView(view, R.id.more_order, "field 'moreOrder'", RelativeLayout.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_fontsize, "field 'moreFontsize' and method 'click'");
    target.moreFontsize = Utils.castView(view, R.id.more_fontsize, "field 'moreFontsize'", RelativeLayout.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_setting, "field 'moreSetting' and method 'click'");
    target.moreSetting = Utils.castView(view, R.id.more_setting, "field 'moreSetting'", RelativeLayout.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_server, "field 'moreServer' and method 'click'");
    target.moreServer = Utils.castView(view, R.id.more_server, "field 'moreServer'", RelativeLayout.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_agreement_user, "field 'moreAgreementUser' and method 'click'");
    target.moreAgreementUser = Utils.castView(view, R.id.more_agreement_user, "field 'moreAgreementUser'", RelativeLayout.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_agreement_server, "field 'moreAgreementServer' and method 'click'");
    target.moreAgreementServer = Utils.castView(view, R.id.more_agreement_server, "field 'moreAgreementServer'", RelativeLayout.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_feedback, "field 'moreFeedback' and method 'click'");
    target.moreFeedback = Utils.castView(view, R.id.more_feedback, "field 'moreFeedback'", RelativeLayout.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_check_update, "field 'moreCheckUpdate' and method 'click'");
    target.moreCheckUpdate = Utils.castView(view, R.id.more_check_update, "field 'moreCheckUpdate'", RelativeLayout.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // llMain is bound last and, like headTitle, rlHead and styleSelected, carries no listener.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  /**
   * Clears in two phases: first the fragment's twenty view fields, then the fifteen stored
   * listeners. A second call finds target null and throws IllegalStateException instead of
   * repeating the work.
   */
  @Override
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, an exception later in this method still
    // leaves the binding marked as cleared.
    this.target = null;

    // Setting the fragment's fields to null lets the views be collected while the fragment
    // instance lives on.
    target.ivBack = null;
    target.headTitle = null;
    target.rlHead = null;
    target.moreDesktop = null;
    target.moreDesktopConfig = null;
    target.moreTheme = null;
    target.styleSelected = null;
    target.countStyle = null;
    target.switchCompile = null;
    target.moreRemindState = null;
    target.moreRemindTime = null;
    target.moreOrder = null;
    target.moreFontsize = null;
    target.moreSetting = null;
    target.moreServer = null;
    target.moreAgreementUser = null;
    target.moreAgreementServer = null;
    target.moreFeedback = null;
    target.moreCheckUpdate = null;
    target.llMain = null;

    // Each listener holds the fragment through its captured target, so a listener left in place
    // would keep the fragment reachable from the view tree.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
  }
}
