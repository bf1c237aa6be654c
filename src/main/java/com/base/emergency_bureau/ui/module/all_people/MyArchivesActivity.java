/*
 * Shows the logged-in user's own profile, read only from UserInfoSP, with no network request.
 * initView binds the views and the back button, and onResumeAction fills every field. Each stored
 * value passes through showText, so a null or the literal "null" shows as empty. Department and
 * post strings are comma-joined pairs flattened to space-separated text, and educationText maps
 * the education id to a label.
 */
package com.base.emergency_bureau.ui.module.all_people;

import android.view.View;
import android.widget.TextView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.UserInfoSP;
import com.blankj.utilcode.util.ClickUtils;

/*
 * 我的档案：登录用户自己的资料（均取自本地存储）
 * */
public class MyArchivesActivity extends BaseActivity {

    View llBack;
    TextView tvTitle;
    TextView tvArchiveName;
    TextView tvArchivePhone;
    TextView tvArchiveIdCard;
    TextView tvArchiveEnt;
    TextView tvArchiveDepart;
    TextView tvArchivePost;
    TextView tvArchiveEducation;
    TextView tvArchiveRank;
    TextView tvArchiveFactoryTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_archives;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        tvArchiveName = findViewById(R.id.tv_archive_name);
        tvArchivePhone = findViewById(R.id.tv_archive_phone);
        tvArchiveIdCard = findViewById(R.id.tv_archive_id_card);
        tvArchiveEnt = findViewById(R.id.tv_archive_ent);
        tvArchiveDepart = findViewById(R.id.tv_archive_depart);
        tvArchivePost = findViewById(R.id.tv_archive_post);
        tvArchiveEducation = findViewById(R.id.tv_archive_education);
        tvArchiveRank = findViewById(R.id.tv_archive_rank);
        tvArchiveFactoryTime = findViewById(R.id.tv_archive_factory_time);

        // Debounced, so a quick double tap on back calls finish once.
        ClickUtils.applySingleDebouncing(llBack, v -> finish());
        tvTitle.setText("我的档案");
    }

    @Override
    protected void onResumeAction() {
        // Because the fields are read here rather than in initView, any value changed in storage
        // shows whenever onResumeAction runs again.
        tvArchiveName.setText(showText(UserInfoSP.getRealName(mcontext)));
        tvArchivePhone.setText(showText(UserInfoSP.getLoginName(mcontext)));
        tvArchiveIdCard.setText(showText(UserInfoSP.getIdCard(mcontext)));
        tvArchiveEnt.setText(showText(UserInfoSP.getEntName(mcontext)));
        // Two-level values are stored comma-joined ("A,B" or "A,"); both levels are shown.
        tvArchiveDepart.setText(showText(UserInfoSP.getDepartName(mcontext)).replace(",", " ").trim());
        // Worked example: a stored "A," becomes "A " after replace and "A" after trim, while "A,B"
        // becomes "A B".
        tvArchivePost.setText(showText(UserInfoSP.getPostName(mcontext)).replace(",", " ").trim());
        tvArchiveEducation.setText(educationText(UserInfoSP.getEducationId(mcontext)));
        tvArchiveRank.setText(showText(UserInfoSP.getRank(mcontext)));
        tvArchiveFactoryTime.setText(showText(UserInfoSP.getFactoryTime(mcontext)));
    }

    /**
     * A stored literal "null" counts as absent, as elsewhere in the app.
     */
    private String showText(String value) {
        // Both checks give empty text; any other value, including an empty string, is returned as
        // is.
        if (value == null || "null".equals(value)) {
            return "";
        }
        return value;
    }

    private String educationText(String educationId) {
        // Ids "1" to "4" map to four ascending levels; null, an unknown id or an id with spaces
        // gives empty text.
        if ("1".equals(educationId)) {
            return "初中及以下";
        } else if ("2".equals(educationId)) {
            return "高中";
        } else if ("3".equals(educationId)) {
            return "专科";
        } else if ("4".equals(educationId)) {
            return "本科及以上";
        }
        return "";
    }
}
