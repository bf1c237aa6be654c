package com.base.emergency_bureau.ui.module.daily_performance;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;

/*
 * 每日签到记录：the answer-record calendar over the sign-in records; a day opens nothing.
 * */
public class DailySignNoteActivity extends DailyAnswerNoteActivity {

    @Override
    protected String listUrl() {
        return Config.GetEntDailySignRecordList;
    }

    @Override
    protected int titleRes() {
        return R.string.sign_notes;
    }

    @Override
    protected String markText() {
        return "签";
    }
}
