// Stand-in for com.haibin:calendarview (not served here): a plain month grid built from
// platform widgets. "<" and ">" change the month (OnMonthChangeListener), days in the scheme
// map are filled with their scheme color, and tapping a day reports it (OnCalendarSelectListener).
// Each day cell carries its yyyyMMdd key as content description.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Map<String, Calendar> schemes = new HashMap<>();
    private final TextView[] cells = new TextView[42];
    private final TextView title;
    private final int curYear;
    private final int curMonth;
    private int showYear;
    private int showMonth;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        showYear = curYear;
        showMonth = curMonth;

        LinearLayout header = row();
        TextView prev = cell(header, "<");
        title = cell(header, "");
        TextView next = cell(header, ">");
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });

        LinearLayout week = row();
        for (String name : WEEK) {
            cell(week, name);
        }
        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClick(v);
            }
        };
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                TextView day = cell(line, "");
                day.setOnClickListener(dayClick);
                cells[r * 7 + c] = day;
            }
        }
        showMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void addSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes.putAll(mSchemeDates);
        showMonth();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        row.addView(view, new LayoutParams(0, height, 1));
        return view;
    }

    /**
     * Months change only through the "<" and ">" cells in this stub, unlike the library's view,
     * which has no such header and changes month by swiping.
     */
    private void changeMonth(int delta) {
        showMonth += delta;
        if (showMonth < 1) {
            showMonth = 12;
            showYear--;
        } else if (showMonth > 12) {
            showMonth = 1;
            showYear++;
        }
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(showYear, showMonth);
        }
    }

    private void showMonth() {
        title.setText(showYear + "-" + (showMonth < 10 ? "0" + showMonth : showMonth));
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView view = cells[i];
            int day = i - offset + 1;
            // Days of the previous and next month stay blank and can't be tapped here, unlike the
            // library's default month view, which fills its six rows with them.
            if (day < 1 || day > days) {
                view.setText("");
                view.setContentDescription(null);
                view.setClickable(false);
                view.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar calendar = dayOf(day);
            Calendar scheme = schemes.get(calendar.toString());
            view.setText(String.valueOf(day));
            view.setContentDescription(calendar.toString());
            view.setClickable(true);
            view.setBackgroundColor(scheme != null ? scheme.schemeColor : Color.TRANSPARENT);
        }
    }

    private Calendar dayOf(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(showYear);
        calendar.setMonth(showMonth);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * Tapping a day marks nothing as selected in this stub; the library draws the chosen day
     * highlighted.
     */
    private void onDayClick(View view) {
        if (view.getContentDescription() == null || selectListener == null) {
            return;
        }
        String key = view.getContentDescription().toString();
        Calendar calendar = dayOf(Integer.parseInt(key.substring(6)));
        Calendar scheme = schemes.get(key);
        if (scheme != null) {
            calendar.setScheme(scheme.scheme);
            calendar.setSchemeColor(scheme.schemeColor);
        }
        selectListener.onCalendarSelect(calendar, true);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
