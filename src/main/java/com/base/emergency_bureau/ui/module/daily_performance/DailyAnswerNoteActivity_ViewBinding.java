/*
 * Binds DailyAnswerNoteActivity's back area, calendar view and title text to its fields by view
 * id, and unbind sets those fields back to null.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.emergency_bureau.R;
import com.haibin.calendarview.CalendarView;

public class DailyAnswerNoteActivity_ViewBinding implements Unbinder {
  private DailyAnswerNoteActivity target;

  public DailyAnswerNoteActivity_ViewBinding(DailyAnswerNoteActivity target) {
    // The decor view is the search root, so ids from anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public DailyAnswerNoteActivity_ViewBinding(DailyAnswerNoteActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    // A missing id, or a view that is not a CalendarView, throws with a message naming this field.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyAnswerNoteActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.calendarView = null;
    target.tvTitle = null;
  }
}
