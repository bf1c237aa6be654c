/*
 * Shows one hidden-danger record, received as a serializable intent extra, as a detail screen.
 * initView copies the record's text fields into the bound views and turns coded values such as
 * level, source, correction type and status into fixed labels. It also loads up to three hazard
 * photos and three correction photos from comma-separated URL strings via Glide. An int extra
 * "type" equal to 1 puts the acceptance part of the screen into a view-only state, and the back
 * view just closes the activity.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.ui.bean.DangerCountBean;
import com.base.emergency_bureau.utils.Utils;
import com.bumptech.glide.Glide;

import org.angmarch.views.NiceSpinner;

public class DangerAccountDetailActivity extends BaseActivity {

    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_pic_change)
    ImageView iv_pic_change;
    @BindView(R.id.sp_is_pass)
    NiceSpinner sp_is_pass;
    @BindView(R.id.ed_result)
    EditText ed_result;
    @BindView(R.id.tv_time_yanshou)
    TextView tv_time_yanshou;
    @BindView(R.id.tv_submit)
    Button tv_submit;
    @BindView(R.id.tv_zhenggai)
    TextView tv_zhenggai;
    @BindView(R.id.ed_standard)
    EditText ed_standard;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.iv_pic_1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic_1_1)
    ImageView ivPic11;
    @BindView(R.id.iv_pic_2_2)
    ImageView ivPic22;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_jibie)
    TextView tvJibie;
    @BindView(R.id.tv_leibie)
    TextView tvLeibie;
    @BindView(R.id.tv_paicha)
    TextView tvPaicha;
    @BindView(R.id.tv_change_type)
    TextView tvChangeType;
    @BindView(R.id.tv_time_limit)
    TextView tvTimeLimit;
    @BindView(R.id.tv_time_change)
    TextView tvTimeChange;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Record shown on this screen; set once in initView and read only there.
     */
    private DangerCountBean.DataDTO.ListDTO data;
    @BindView(R.id.f_title)
    FrameLayout fTitle;
    @BindView(R.id.tv_staus)
    TextView tvStaus;
    @BindView(R.id.ly_is_pass)
    LinearLayout ly_is_pass;

    /**
     * -2 until initView reads the record's status; -1 to 7 each select a fixed status text.
     */
    private int status=-2;
    @Override
    protected void initView() {
        // The launching intent must carry the record under "data". Every following line
        // dereferences it without a null check, and the equals calls below do the same for level
        // and sort.
        data= (DangerCountBean.DataDTO.ListDTO) getIntent().getSerializableExtra("data");
        tvName.setText(data.getCheckUser());
        tvTime.setText(data.getCheckDate());
        // Level "0" selects the Generate string; every other value, including unexpected codes,
        // falls through to the significant string.
        if(data.getLurkingPerilLevel().equals("0")){
            tvJibie.setText(R.string.Generate);
        }else{
            tvJibie.setText(R.string.significant);
        }
        tvLeibie.setText(data.getTypeName());
        // Source codes "0" and "1" have their own labels; anything else takes the third label.
        if(data.getSort().equals("0")){
            tvPaicha.setText("自查自纠");
        }else if(data.getSort().equals("1")){
            tvPaicha.setText("政法下发隐患");
        }else{
            tvPaicha.setText("政法三方机构下发隐患");
        }
        // A null correction type shows a single space; otherwise "0" picks the first label and any
        // other value the second.
        if(data.getCorrectType()==null ){
            tvChangeType.setText(" ");
        }else{
            if(data.getCorrectType().equals("0")){
                tvChangeType.setText("立即整改");
            }else{
                tvChangeType.setText("期限整改");
            }
        }
        // Status arrives as a string, so a non-numeric value makes parseInt throw. A number
        // outside -2 to 7 matches no case and leaves tvStaus with the layout's text.
        status = Integer.parseInt(data.getStatus());
        switch (status){
            case -2:

                break;
            case -1:
                tvStaus.setText("未上报");
                break;
            case 0:
                tvStaus.setText("未整改待核实");
                break;
            case 1:
                tvStaus.setText("待整改");
                break;
            case 2:
                tvStaus.setText("已整改待验收");
                break;
            case 3:
                tvStaus.setText("验收通过");
                break;
            case 4:
                tvStaus.setText("验收不通过");
                break;
            case 5:
                tvStaus.setText("重大待政府用户核实");
                break;
            case 6:
                tvStaus.setText("政府核实不通过");
                break;
            case 7:
                tvStaus.setText("核实不通过");
                break;
        }
        // The getters' values are cast, so anything other than a String or null throws
        // ClassCastException here.
        tvTimeLimit.setText((String) data.getCorrectLimitDate());
        tvTimeChange.setText((String) data.getCorrectDate());

        tv_des.setText(data.getDescription());
        // A null URL string leaves all three hazard image views at their layout visibility.
        if (data.getLurkingPerilUrl() != null) {
            // Example: "a.jpg,b.jpg" splits into two parts, so iv_pic and ivPic1 load them and
            // ivPic2 is hidden; three or more parts fill all three views, and a fourth URL is not
            // shown.
            String[] lurkingImg = data.getLurkingPerilUrl().split(",");
            if (lurkingImg.length == 1) {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.GONE);
                ivPic2.setVisibility(View.GONE);
                // Each image is requested at 240 by 240 pixels.
                Glide.with(mcontext).load(lurkingImg[0]).override(240, 240).into(iv_pic);
            } else if (lurkingImg.length == 2) {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.GONE);
                Glide.with(mcontext).load(lurkingImg[0]).override(240, 240).into(iv_pic);
                Glide.with(mcontext).load(lurkingImg[1]).override(240, 240).into(ivPic1);
            } else {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.VISIBLE);
                Glide.with(mcontext).load(lurkingImg[0]).override(240, 240).into(iv_pic);
                Glide.with(mcontext).load(lurkingImg[1]).override(240, 240).into(ivPic1);
                Glide.with(mcontext).load(lurkingImg[2]).override(240, 240).into(ivPic2);
            }
        }
        if (data.getCorrectUrl() != null) {
            // Same one-two-three mapping as the hazard photos, onto iv_pic_change, ivPic11 and
            // ivPic22; toString turns the getter's value into the string to split.
            String[] correctUrl = data.getCorrectUrl().toString().split(",");
            if (correctUrl.length == 1) {
                iv_pic_change.setVisibility(View.VISIBLE);
                ivPic11.setVisibility(View.GONE);
                ivPic22.setVisibility(View.GONE);
                Glide.with(mcontext).load(correctUrl[0]).override(240, 240).into(iv_pic_change);
            } else if (correctUrl.length == 2) {
                iv_pic_change.setVisibility(View.VISIBLE);
                ivPic11.setVisibility(View.VISIBLE);
                ivPic22.setVisibility(View.GONE);
                Glide.with(mcontext).load(correctUrl[0]).override(240, 240).into(iv_pic_change);
                Glide.with(mcontext).load(correctUrl[1]).override(240, 240).into(ivPic11);
            } else {
                iv_pic_change.setVisibility(View.VISIBLE);
                ivPic11.setVisibility(View.VISIBLE);
                ivPic22.setVisibility(View.VISIBLE);
                Glide.with(mcontext).load(correctUrl[0]).override(240, 240).into(iv_pic_change);
                Glide.with(mcontext).load(correctUrl[1]).override(240, 240).into(ivPic11);
                Glide.with(mcontext).load(correctUrl[2]).override(240, 240).into(ivPic22);
            }
        }
        if (data.getCorrectStep() != null) {
            // Concatenating with an empty string turns the step value into text.
            tv_zhenggai.setText(data.getCorrectStep() + "");
        }
        ed_standard.setText(data.getLurkingPerilStandard());
        tv_organization.setText(Utils.rtOrganizationSt(data.getOrganizationType()));
        // Without the "type" extra the default -1 keeps the editable form. Only 1 hides submit and
        // locks the result, spinner and date, fills them from the record's opinion and reception
        // date, and hides the pass row.
        if (getIntent().getIntExtra("type", -1) == 1) {
            tv_submit.setVisibility(View.GONE);
            ed_result.setEnabled(false);
            ed_result.setText((String) data.getCorrectOpinion());
            sp_is_pass.setEnabled(false);
            tv_time_yanshou.setEnabled(false);
            tv_time_yanshou.setText((String) data.getReceptionDate());
            ly_is_pass.setVisibility(View.GONE);
        }
    }
    /**
     * Bound to the back view's click by the generated binding; it just finishes the activity.
     */
    @OnClick(R.id.back)
    public void onBack(){
        finish();
    }
    @Override
    protected void onResumeAction() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_account_dtail;
    }

    @Override
    protected void initWindow() {

    }
}
