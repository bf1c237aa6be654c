package com.base.emergency_bureau.ui.module.daily_performance;

import android.content.Intent;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.ui.bean.DailyDateListBean;
import com.haibin.calendarview.Calendar;

/*
 * 每日承诺记录：the answer-record calendar over the commitment records; a marked day opens its record.
 * */
public class DailyPromitNoteActivity extends DailyAnswerNoteActivity {

    @Override
    protected String listUrl() {
        return Config.GetEntDailyPromiseRecordList;
    }

    @Override
    protected int titleRes() {
        return R.string.promit_notes;
    }

    @Override
    protected String markText() {
        return "诺";
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only a tap on a marked day opens that day's record (the last one listed for that day).
        if (!isClick) {
            return;
        }
        Integer id = null;
        for (DailyDateListBean.DataBean bean : list) {
            String[] date = bean.getCreateDate().split("-");
            if (getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0, null)
                    .toString().equals(calendar.toString())) {
                id = bean.getId();
            }
        }
        if (id != null) {
            Intent intent = new Intent(mcontext, DailyPromitDetailActivity.class);
            intent.putExtra("id", (int) id);
            startActivity(intent);
        }
    }
}
