/*
 * Shows today's date and posts the typed safety log for the logged-in user to
 * Config.AddEntDailyLogRecord. The user id, name, company id and company name come from UserInfoSP
 * and are sent with the trimmed text. The server's msg is toasted, and only status 0 closes the
 * screen.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 安全日志：填写并提交当天的安全日志
 * */
public class DailyJournalActivity extends BaseActivity {

    View llBack;
    TextView tvTitle;
    TextView tvJournalDate;
    EditText etJournalContent;
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_journal;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        tvJournalDate = findViewById(R.id.tv_journal_date);
        etJournalContent = findViewById(R.id.et_journal_content);
        tvSubmit = findViewById(R.id.tv_submit);

        ClickUtils.applySingleDebouncing(llBack, v -> finish());
        tvTitle.setText("安全日志");
        // Formatted once in initView with the device locale, so a screen left open past midnight
        // keeps the earlier date; the date is only shown, never sent.
        tvJournalDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));

        ClickUtils.applySingleDebouncing(tvSubmit, v -> submit());
    }

    private void submit() {
        // Trimming makes whitespace-only input count as empty and keeps surrounding spaces out of
        // the request.
        String content = etJournalContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写日志内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("userName", UserInfoSP.getRealName(mcontext));
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("entName", UserInfoSP.getEntName(mcontext));
        map.put("content", content);
        // The dialog is dismissed in both the success and the error callback, so every finished
        // request closes it.
        showLoadingDialog("提交中");
        BaseRequestParams params = new BaseRequestParams(Config.AddEntDailyLogRecord, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws if msg is missing, which skips the status check and leaves
                    // the screen open.
                    ToastUtils.showShort(json.getString("msg"));
                    // Any non-zero status keeps the typed text on screen, so the user can submit
                    // again.
                    if (json.getInt("status") == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON gives no toast and leaves the screen open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The base error handling runs first; the dialog is then closed so the screen is
                // usable again.
                dissLoadingDialog();
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }
}
