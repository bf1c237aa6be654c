/*
 * Calendar screen that marks the days on which the user has records. On start, and again on each
 * month change, it posts userId, entId, year and month to listUrl(). A status-0 reply refills
 * list, and bindDate turns each record's createDate into a marked Calendar, adds it to the field
 * map, and hands the whole map to the calendar view. listUrl, titleRes, markText and
 * getSchemeCalendar are protected, so a subclass can point the same screen at another record list,
 * title and mark text.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.util.ArrayMap;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
 * 每日履责答题记录
 * */
public class DailyAnswerNoteActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds only the month that was loaded last, because each reply clears it first.
     */
    protected List<DailyDateListBean.DataBean> list = new ArrayList<>();
    /**
     * Keyed by each Calendar's toString, so marks from every month loaded so far build up here,
     * and loading the same day again replaces its entry instead of adding a second one.
     */
    private Map<String, Calendar> map = new ArrayMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_list;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        //返回
        ClickUtils.applySingleDebouncing(back, v -> finish());

        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        tvTitle.setText(titleRes());

        // The first load uses the month the calendar opens on; later months arrive through
        // onMonthChange.
        getData(calendarView.getCurYear(),calendarView.getCurMonth());
    }

    private void getData(int year,int month){
        // This local map hides the field of the same name and holds only the request parameters.
        Map<String,Object> map = new HashMap<>();
        map.put("userId",UserInfoSP.getId(mcontext));
        map.put("entId",UserInfoSP.getEntId(mcontext));
        map.put("year",year);
        map.put("month",month);
        BaseRequestParams params = new BaseRequestParams(listUrl(),map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String returnvalue) {
                try {
                    JSONObject json = new JSONObject(returnvalue);
                    int status = json.getInt("status");
                    // The list is cleared whatever the status, so a failing reply leaves it empty,
                    // while the marks already in the field map stay.
                    list.clear();
                    if (status == 0){
                        DailyDateListBean bean = GsonUtils.fromJson(returnvalue,DailyDateListBean.class);
                        list.addAll(bean.getData());
                        bindDate();
                    }
                    // The server's msg is shown after success and after failure alike.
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

    private void bindDate(){
        for (int i = 0; i < list.size(); i++) {
            DailyDateListBean.DataBean bean = list.get(i);
            // createDate is split on "-" and its first three parts are parsed as year, month and
            // day; too few parts or non-numeric parts throw exceptions that the JSONException
            // catch does not handle.
            String[] date = bean.getCreateDate().split("-");
            // Two equal Calendar objects are built: one only to supply the map key, the other as
            // the stored mark, coloured with a fully opaque ARGB value and labelled with
            // markText().
            map.put(getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xFF40db25, markText()).toString(),
                    getSchemeCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 0xFF40db25, markText()));
        }
        // The whole accumulated map is passed each time, including marks from months loaded
        // earlier.
        calendarView.addSchemeDate(map);
    }


    /**
     * The month list of records this calendar marks, its title and the text of its marks.
     */
    protected String listUrl() {
        return Config.GetEntDailyAnswerRecordList;
    }

    protected int titleRes() {
        return R.string.answer_notes;
    }

    protected String markText() {
        return "答";
    }

    protected Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Only the date, the colour and the mark text are set; the calendar view uses the colour
        // for this day alone.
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

    }

    @Override
    public void onMonthChange(int year, int month) {
        // Every month the user moves to sends a new request; replies for months seen earlier keep
        // their marks in the field map.
        getData(year,month);
    }

    @Override
    protected void onResumeAction() {

    }
}
