package com.base.emergency_bureau.ui.module.daily_performance;

import android.content.Intent;
import android.util.ArrayMap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.DailyDateListBean;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 每日承诺记录
 * */
public class DailyPromitNoteActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    RelativeLayout back;
    CalendarView calendarView;
    TextView tvTitle;
    private List<DailyDateListBean.DataBean> list = new ArrayList<>();
    /**
     * Calendar marks keyed by Calendar.toString(), as on the answer-record calendar.
     */
    private Map<String, Calendar> map = new ArrayMap<>();
    /**
     * Record id of each marked day, under the same key as its mark.
     */
    private Map<String, Integer> idMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_list;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        back = findViewById(R.id.back);
        calendarView = findViewById(R.id.calendarView);
        tvTitle = findViewById(R.id.tv_title);
        //返回
        ClickUtils.applySingleDebouncing(back, v -> finish());

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        tvTitle.setText(titleRes());

        getData(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    private void getData(int year, int month) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("year", year);
        map.put("month", month);
        BaseRequestParams params = new BaseRequestParams(listUrl(), map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String returnvalue) {
                try {
                    JSONObject json = new JSONObject(returnvalue);
                    int status = json.getInt("status");
                    list.clear();
                    if (status == 0) {
                        DailyDateListBean bean = GsonUtils.fromJson(returnvalue, DailyDateListBean.class);
                        list.addAll(bean.getData());
                        bindDate();
                    }
                    ToastUtils.showShort(json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * The month list of records this calendar marks, its title and the text of its marks.
     */
    protected String listUrl() {
        return Config.GetEntDailyPromiseRecordList;
    }

    protected int titleRes() {
        return R.string.promit_notes;
    }

    protected String markText() {
        return "诺";
    }

    /**
     * Turns each record into a calendar mark for its day and remembers its id.
     */
    private void bindDate() {
        for (int i = 0; i < list.size(); i++) {
            DailyDateListBean.DataBean bean = list.get(i);
            String[] date = bean.getCreateDate().split("-");
            Calendar calendar = getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xFF40db25, markText());
            map.put(calendar.toString(), calendar);
            idMap.put(calendar.toString(), bean.getId());
        }
        calendarView.addSchemeDate(map);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only a tap on a marked day opens that day's record.
        if (isClick && idMap.containsKey(calendar.toString())) {
            Intent intent = new Intent(mcontext, DailyPromitDetailActivity.class);
            intent.putExtra("id", (int) idMap.get(calendar.toString()));
            startActivity(intent);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        getData(year, month);
    }

    @Override
    protected void onResumeAction() {

    }
}
