/*
 * Binds the answer screen's views to fields of AnswerActivity and sends clicks on five of them to
 * the activity's onClick, then undoes both on unbind. The constructor searches a root view for
 * each id and stores the cast result on the target. It also remembers each clickable view locally
 * so unbind can detach its listener after the target's fields are cleared. An instance is meant to
 * be unbound once; a second unbind throws.
 */
package com.base.emergency_bureau.ui.module.question;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private AnswerActivity target;

  /**
   * Clickable views kept apart from the target's fields so their listeners can still be removed
   * once those fields are nulled.
   */
  private View llBackView;
  private View tvSubmitView;
  private View tvAnswerNoteView;
  private View btLastView;
  private View btNextView;

  /**
   * Searches the activity's window decor view, so the activity's layout must already be set when
   * this runs.
   */
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type, and the quoted
   * text names the field in that error.
   */
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The view is found once, then cast into the field and also saved for listener removal.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.tvCurPage = Utils.findRequiredViewAsType(source, R.id.tvCurPage, "field 'tvCurPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvAnswerNote, "field 'tvAnswerNote' and method 'onClick'");
    target.tvAnswerNote = Utils.castView(view, R.id.tvAnswerNote, "field 'tvAnswerNote'", TextView.class);
    tvAnswerNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resource ids here are snake_case while the field is camelCase; only the id controls the
    // lookup.
    view = Utils.findRequiredView(source, R.id.bt_last, "field 'btLast' and method 'onClick'");
    target.btLast = Utils.castView(view, R.id.bt_last, "field 'btLast'", Button.class);
    btLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound to fields only, with no click handling.
    target.llQuestionNextLast = Utils.findRequiredViewAsType(source, R.id.ll_question_next_last, "field 'llQuestionNextLast'", LinearLayout.class);
    target.tvAnswerAnlysisCuoLe = Utils.findRequiredViewAsType(source, R.id.tv_answer_anlysis_cuo_le, "field 'tvAnswerAnlysisCuoLe'", TextView.class);
    target.tvAnswerAnlysisDaAn = Utils.findRequiredViewAsType(source, R.id.tv_answer_anlysis_da_an, "field 'tvAnswerAnlysisDaAn'", TextView.class);
    target.tvAnswerAnlysisTure = Utils.findRequiredViewAsType(source, R.id.tv_answer_anlysis_ture, "field 'tvAnswerAnlysisTure'", TextView.class);
    target.tvAnswerAnlysisNinXuanZe = Utils.findRequiredViewAsType(source, R.id.tv_answer_anlysis_nin_xuan_ze, "field 'tvAnswerAnlysisNinXuanZe'", TextView.class);
    target.tvAnswerAnlysisFalse = Utils.findRequiredViewAsType(source, R.id.tv_answer_anlysis_false, "field 'tvAnswerAnlysisFalse'", TextView.class);
    target.lyAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.ly_answer_analysis, "field 'lyAnswerAnalysis'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is already null.
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the views.
    target.ivBack = null;
    target.llBack = null;
    target.tvCurPage = null;
    target.tvSubmit = null;
    target.viewPagerExam = null;
    target.tvAnswerNote = null;
    target.btLast = null;
    target.btNext = null;
    target.llQuestionNextLast = null;
    target.tvAnswerAnlysisCuoLe = null;
    target.tvAnswerAnlysisDaAn = null;
    target.tvAnswerAnlysisTure = null;
    target.tvAnswerAnlysisNinXuanZe = null;
    target.tvAnswerAnlysisFalse = null;
    target.lyAnswerAnalysis = null;

    // Listeners are removed through the saved views, because the target's fields were nulled
    // above; this also drops each listener's hold on the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAnswerNoteView.setOnClickListener(null);
    tvAnswerNoteView = null;
    btLastView.setOnClickListener(null);
    btLastView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
