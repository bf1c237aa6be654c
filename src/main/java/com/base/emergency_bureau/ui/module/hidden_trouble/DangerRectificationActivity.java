/*
 * Shows one hidden-danger check record, passed in the intent as "data", and lets the user report
 * its rectification: up to three correction photos, the measures taken, a rectification date and a
 * verifier picked from an enterprise user search. Photos take this path: the camera tap,
 * onActivityResult, luBanImage (compression and a gif filter), UCrop cropping, onActivityResult
 * again, then the subImageDate upload. Each server path the upload returns is appended to
 * listLurkingPerilUrl. That list drives the three DeleteImageView slots and is joined into
 * correctUrl by submit. delPic and delAllPic ask the server to delete uploaded files, and
 * delAllPic runs when the user backs out. With intent extra "type" 1 the screen only displays the
 * saved rectification, hides submit and disables the inputs.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.LurkingPerilCheckList;
import com.base.emergency_bureau.ui.bean.UserNameListBean;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.utils.Utils;
import com.base.emergency_bureau.view.DeleteImageView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.body.MultipartBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

//隐患整改界面
public class DangerRectificationActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.f_title)
    FrameLayout fTitle;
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
    @BindView(R.id.iv_pic_1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    ImageView ivPic2;
    @BindView(R.id.ed_standard)
    EditText ed_standard;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_standard)
    TextView tv_standard;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.tv_YanShouRen)
    AutoCompleteTextView tvYanShouRen;
    @BindView(R.id.iv_pic_change)
    ImageView iv_pic_change;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_time_change)
    TextView tv_time_change;
    @BindView(R.id.ed_zhenggai)
    EditText ed_zhenggai;
    @BindView(R.id.tv_YanShouYiJian)
    TextView tvYanShouYiJian;//验收意见
    @BindView(R.id.iv_pic_c1)
    DeleteImageView ivPicC1;
    @BindView(R.id.iv_pic_c2)
    DeleteImageView ivPicC2;
    @BindView(R.id.iv_pic_c3)
    DeleteImageView ivPicC3;
    @BindView(R.id.ll_YanShouYiJian)
    LinearLayout llYanShouYiJian;//验收意见LL


    /**
     * Output Uri for the camera, rebuilt on each camera tap and passed as MediaStore.EXTRA_OUTPUT,
     * so the photo lands at mTempPhotoPath.
     */
    private Uri uri;
    /**
     * The record's lurkingPerilUrl split on commas. initView chooses how many of iv_pic, ivPic1
     * and ivPic2 to show from its length.
     */
    String[] result;
    /**
     * The record being rectified. initView reads it, showTimePick writes the picked date into it,
     * and submit sends its id.
     */
    private LurkingPerilCheckList.DataBean.ListBean data;

    /**
     * Destination handed to UCrop in luBanImage. The cropped result is read back through
     * UCrop.getOutput in onActivityResult.
     */
    private String cropImagePath;//存放剪裁过的图片的路径
    /**
     * Reassigned on every camera tap and kept across process death by onSaveInstanceState, because
     * the camera result carries no path of its own.
     */
    private String mTempPhotoPath;//存放摄像头拍照得到的图片的路径
    private String imageStorePath;
    /**
     * onActivityResult treats results with this code as a picked image without checking
     * resultCode. A null intent or null data is ignored.
     */
    public static final int Grelly_REQUEST_CODE = 0;
    /**
     * Handled only together with RESULT_OK, so a cancelled capture does nothing.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int STORAGE_PERMISSIONS = 4;
    /**
     * Shared scratch value: subImageDate stores the last uploaded path here, and submit later
     * overwrites it with the comma-joined list.
     */
    private String lurkingPerilUrl;
    /**
     * Path of the last successful upload. submit refuses to send while it is empty, so at least
     * one upload must succeed on this screen.
     */
    private String pic_url;
    /**
     * Server paths of the correction photos uploaded on this screen, in slot order. Index i is
     * shown in ivPicC(i+1), and delPic removes entries by that index.
     */
    List<String> listLurkingPerilUrl = new ArrayList<>();
    /**
     * Inner image views of the three DeleteImageView slots, taken in initView; Glide loads into
     * these rather than into the slot views.
     */
    private ImageView correctImageView1;
    private ImageView correctImageView2;
    private ImageView correctImageView3;

    //指定核查人
    private String correctUser;
    /**
     * -1 means no verifier has been picked. Each text change resets it, and submit refuses to send
     * while it is -1.
     */
    private int correctUserId=-1;

    @Override
    protected int getLayoutId() {
        listLurkingPerilUrl.clear();
        return R.layout.activity_danger_rectification;

    }

    //获取人员列表
    private void getEntUserList(String name) {
        Map<String, Object> models = new HashMap<>();
        models.put("entId", UserInfoSP.getEntId(mcontext));
        models.put("name", name);
        models.put("roleType", 1);
        BaseRequestParams params = new BaseRequestParams(Config.GetEntUserList, models);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {//成功
                        UserNameListBean entUserBean = GsonUtils.fromJson(s, UserNameListBean.class);
                        List<UserNameListBean.DataBean> list = entUserBean.getData();
                        List<String> list_data = new ArrayList<>();
                        for (UserNameListBean.DataBean beans :
                                list) {
                            list_data.add(beans.getName());
                        }
                        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(mcontext,
                                R.layout.item_spinner, list_data);
                        tvYanShouRen.setAdapter(arrayAdapter1);
                        tvYanShouRen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the filtered dropdown, not list_data, so the
                                // chosen text is looked up instead. With duplicate names the first
                                // one wins: for names [A, B, A], picking either A yields the first
                                // A's id. The pick first replaces the text, which fires the
                                // watcher that resets correctUserId; only then does this listener
                                // set it.
                                for (int i = 0; i < list_data.size(); i++) {
                                    if (tvYanShouRen.getText().toString().equals(list_data.get(i))) {
                                        correctUserId = list.get(i).getId();
                                        correctUser = list.get(i).getName();
                                        break;

                                    }
                                }

                            }
                        });


                    }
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
     * Fills the read-only record fields, sets up photo deletion and the camera and submit buttons,
     * switches to display-only mode for type 1, and configures the verifier box by record status.
     */
    @Override
    protected void initView() {

        correctImageView1 = ivPicC1.getImg();
        correctImageView2 = ivPicC2.getImg();
        correctImageView3 = ivPicC3.getImg();
        // Each slot passes its own position to delPic, matching its index in listLurkingPerilUrl.
        // delPic then redraws every slot from the shortened list, so the hidden slot can be shown
        // again with another photo.
        ivPicC1.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPicC1.setVisibility(View.GONE);
                delPic(0);


            }
        });
        ivPicC2.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPicC2.setVisibility(View.GONE);
                delPic(1);

            }
        });
        ivPicC3.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPic(2);
                ivPicC3.setVisibility(View.GONE);
            }
        });
        // Requests deletion of every photo uploaded here before closing, so leaving without
        // submitting removes those files from the server.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delAllPic();
                finish();
            }
        });
        // The code below dereferences the record directly, so callers must always pass the "data"
        // extra.
        data = (LurkingPerilCheckList.DataBean.ListBean) getIntent().getSerializableExtra("data");
        //只有状态为4的时候显示验收意见
        if ("4".equals(data.getStatus())) {
            llYanShouYiJian.setVisibility(View.VISIBLE);
        } else {
            llYanShouYiJian.setVisibility(View.GONE);
        }
        tvName.setText(data.getCheckUser());
        tvTime.setText(data.getCheckDate());
        tvYanShouYiJian.setText(data.getCorrectOpinion());
        //隐患级别 LurkingPerilLevel 隐患级别0:一般隐患 其他：重大隐患
        if (data.getLurkingPerilLevel().equals("0")) {
            tvJibie.setText(R.string.Generate);
        } else {
            tvJibie.setText(R.string.significant);
        }
        tvLeibie.setText(data.getTypeName());
        //隐患分类 Sort 0:自查自纠 1:政法下发隐患 其他:政法三方机构下发隐患
        if (data.getSort().equals("0")) {
            tvPaicha.setText("自查自纠");
        } else if (data.getSort().equals("1")) {
            tvPaicha.setText("政法下发隐患");
        } else {
            tvPaicha.setText("政法三方机构下发隐患");
        }
        // correctType "0" shows the immediate label; any other value shows the time-limited one.
        if (data.getCorrectType().equals("0")) {
            tvChangeType.setText("立即整改");
        } else {
            tvChangeType.setText("期限整改");
        }
        tvTimeLimit.setText(data.getCorrectLimitDate());

        if (data != null) {
            tv_des.setText(data.getDescription());
            // Length 1 shows only iv_pic, length 2 adds ivPic1, and any larger count shows three.
            // For example, "a,b,c,d" displays a, b and c and drops d. An empty string still splits
            // to length 1.
            result = data.getLurkingPerilUrl().split(",");
            if (result.length == 1) {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.GONE);
                ivPic2.setVisibility(View.GONE);
                Glide.with(mcontext).load(result[0]).override(240, 240).into(iv_pic);

            } else if (result.length == 2) {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.GONE);
                Glide.with(mcontext).load(result[0]).override(240, 240).into(iv_pic);
                Glide.with(mcontext).load(result[1]).override(240, 240).into(ivPic1);

            } else {
                iv_pic.setVisibility(View.VISIBLE);
                ivPic1.setVisibility(View.VISIBLE);
                ivPic2.setVisibility(View.VISIBLE);
                Glide.with(mcontext).load(result[0]).override(240, 240).into(iv_pic);
                Glide.with(mcontext).load(result[1]).override(240, 240).into(ivPic1);
                Glide.with(mcontext).load(result[2]).override(240, 240).into(ivPic2);
            }

            ed_standard.setText(data.getLurkingPerilStandard());
            tv_organization.setText(Utils.rtOrganizationSt(data.getOrganizationType()));
            // Defaults to -1, so the screen stays editable unless the caller passes 1.
            int type = getIntent().getIntExtra("type", -1);
            if (type == 1) {
                //说明是进来看的不是进来填报的
                bt_submit.setVisibility(View.GONE);
                // Only counts 1, 2 and 3 are handled here; any other count leaves the slots as the
                // layout set them.
                String[] result = data.getCorrectUrl().split(",");
                iv_pic_change.setVisibility(View.GONE);

                if (result.length == 1) {
                    ivPicC1.setVisibility(View.VISIBLE);
                    ivPicC2.setVisibility(View.GONE);
                    ivPicC3.setVisibility(View.GONE);
                    // Hiding the delete buttons keeps saved photos from being removed while only
                    // viewing.
                    ivPicC1.setDeleteGone();
                    Glide.with(mcontext).load(result[0]).override(240, 240).into(correctImageView1);

                } else if (result.length == 2) {
                    ivPicC1.setVisibility(View.VISIBLE);
                    ivPicC2.setVisibility(View.VISIBLE);
                    ivPicC3.setVisibility(View.GONE);
                    ivPicC1.setDeleteGone();
                    ivPicC2.setDeleteGone();
                    Glide.with(mcontext).load(result[0]).override(240, 240).into(correctImageView1);
                    Glide.with(mcontext).load(result[1]).override(240, 240).into(correctImageView2);

                } else if (result.length == 3) {
                    ivPicC1.setVisibility(View.VISIBLE);
                    ivPicC2.setVisibility(View.VISIBLE);
                    ivPicC3.setVisibility(View.VISIBLE);
                    ivPicC1.setDeleteGone();
                    ivPicC2.setDeleteGone();
                    ivPicC3.setDeleteGone();
                    Glide.with(mcontext).load(result[0]).override(240, 240).into(correctImageView1);
                    Glide.with(mcontext).load(result[1]).override(240, 240).into(correctImageView2);
                    Glide.with(mcontext).load(result[2]).override(240, 240).into(correctImageView3);
                }

                // The saved values are shown and the fields disabled, so nothing here can be
                // edited in view mode.
                tvTimeLimit.setText(data.getCorrectLimitDate());
                tvTimeLimit.setEnabled(false);
                tv_time_change.setText(data.getCorrectDate());
                tv_time_change.setEnabled(false);
                ed_zhenggai.setText(data.getCorrectStep());
                ed_zhenggai.setEnabled(false);

            }


        }

        //拍照
        ClickUtils.applySingleDebouncing(iv_pic_change, view -> {
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(DangerRectificationActivity.this.mcontext);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过 FileProvider 创建一个 content 类型的 Uri
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            takePictureIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
        });
        // Debounced so one tap sends one update request.
        ClickUtils.applySingleDebouncing(bt_submit, view -> submit());


        //状态为1或4时可以填写核查人
        if (data.getStatus().equals("1")) {
            tvYanShouRen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit drops the previous pick, so changed text must be chosen from the
                    // dropdown again before submit accepts it.
                    correctUserId = -1;
                    correctUser = "";
                    getEntUserList(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Loads the dropdown once with an empty name before the user types.
            getEntUserList("");
        } else if (data.getStatus().equals("4")) {
            // The saved verifier, with its id, is filled in before the watcher is attached, so this
            // text neither triggers a search nor resets correctUserId.
            tvYanShouRen.setText(data.getReception().toString());
            correctUserId = data.getReceptionId();
            tvYanShouRen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    correctUserId = -1;
                    correctUser = "";
                    getEntUserList(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            getEntUserList("");
        } else {
            // Unfocusable, so no watcher fires and correctUserId stays -1; submit would refuse
            // such a record.
            tvYanShouRen.setFocusable(false);
            tvYanShouRen.setText(data.getReception().toString());
        }


    }

    /**
     * Removes the path at slot index i, redraws the slots from what remains, then asks the server
     * to delete the removed file. Example: [a, b, c] with slot 1 deleted becomes [a, c], so slot 1
     * shows c and slot 3 hides. The camera button comes back because fewer than three photos
     * remain. The redraw does not wait for the server's answer.
     */
    private void delPic(int i) {
        iv_pic_change.setVisibility(View.VISIBLE);
        Map<String, Object> models = new HashMap<>();
        // Read before removal, because remove shifts the later entries down.
        models.put("imgPath", listLurkingPerilUrl.get(i));
        listLurkingPerilUrl.remove(i);
        if (listLurkingPerilUrl.size() == 1) {
            ivPicC1.setVisibility(View.VISIBLE);
            ivPicC2.setVisibility(View.GONE);
            ivPicC3.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(correctImageView1);

        } else if (listLurkingPerilUrl.size() == 2) {
            ivPicC1.setVisibility(View.VISIBLE);
            ivPicC2.setVisibility(View.VISIBLE);
            ivPicC3.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(correctImageView1);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(correctImageView2);


        } else if (listLurkingPerilUrl.size() == 3) {
            ivPicC1.setVisibility(View.VISIBLE);
            ivPicC2.setVisibility(View.VISIBLE);
            ivPicC3.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(correctImageView1);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(correctImageView2);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(2)).override(340, 340).into(correctImageView3);
        } else {
            ivPicC1.setVisibility(View.GONE);
            ivPicC2.setVisibility(View.GONE);
            ivPicC3.setVisibility(View.GONE);
        }

        BaseRequestParams params = new BaseRequestParams(Config.FileDel, models);
        // Same "type" header as the upload in subImageDate.
        params.addHeader("type", "3");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {//成功
                        ToastUtils.showShort("已删除");

                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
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
     * Sends one delete request per uploaded path, each with its own toast, so three photos mean
     * three requests and up to three toasts. The list itself is not cleared.
     */
    private void delAllPic() {
        for (int i = 0; i < listLurkingPerilUrl.size(); i++) {
            Map<String, Object> models = new HashMap<>();
            models.put("imgPath", listLurkingPerilUrl.get(i));

            BaseRequestParams params = new BaseRequestParams(Config.FileDel, models);
            params.addHeader("type", "3");
            XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
                @Override
                public void successEnd(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {//成功
                            ToastUtils.showShort("已全部删除");

                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showShort(msg);
                        }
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

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        delAllPic();
    }

    @OnClick(R.id.tv_standard)
    public void intentStandardPdf() {
        Intent intent = new Intent(mcontext, PdfActivity.class);
        intent.putExtra("url", UserInfoSP.getSetListingStandardUrl(mcontext));
        startActivity(intent);
    }


    @OnClick(R.id.tv_time_change)
    public void showTimePick() {
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tv_time_change.setText(format.format(date));
                data.setCorrectDate(format.format(date));
            }
        });
        TimePickerView pickerView = pickerBuilder.build();
        pickerView.show();
    }

    /**
     * Checks in order: photos, measures, date, then verifier. The first failure shows a toast and
     * stops. On success it posts the update with status 2; status 0 closes the screen, and the
     * server's msg is shown either way. Uploaded photos are not deleted after a successful submit,
     * because only the back paths call delAllPic.
     */
    private void submit() {
        if (StringUtils.isEmpty(pic_url) || listLurkingPerilUrl.isEmpty()) {
            ToastUtils.showShort("请上传整改后实拍");
            return;
        }
        if (StringUtils.isEmpty(ed_zhenggai.getText().toString())) {
            ToastUtils.showShort("请上传整改措施");
            return;
        }
        if (StringUtils.isEmpty(tv_time_change.getText().toString())) {
            ToastUtils.showShort("请选择整改时间");
            return;
        }
        // The name sent is the text in the box; a name not picked from the dropdown (id -1) is
        // refused.
        correctUser = tvYanShouRen.getText().toString().trim();
        if (StringUtils.isEmpty(correctUser) || correctUserId == -1) {
            ToastUtils.showShort("请选择核实人");
            return;
        }

        Map<String, Object> models = new HashMap<>();
        models.put("id", data.getId());
        models.put("correctStep", Utils.replaceBlank(ed_zhenggai.getText().toString().trim()));
        models.put("correctDate", tv_time_change.getText().toString());
        // Joins the paths with a trailing comma, then trims it: [a, b] gives "a,b," and then
        // "a,b". The non-empty check above keeps the substring in range.
        lurkingPerilUrl = "";
        for (String s :
                listLurkingPerilUrl) {
            lurkingPerilUrl = lurkingPerilUrl + s + ",";
        }
        lurkingPerilUrl = lurkingPerilUrl.substring(0, lurkingPerilUrl.length() - 1);
        models.put("correctUrl", lurkingPerilUrl);
        models.put("status", 2);
        models.put("reception", correctUser);
        // The picked person's id, or the saved verifier's on a status-4 record.
        models.put("receptionId", correctUserId);
        models.put("entId", UserInfoSP.getEntId(mcontext));



        BaseRequestParams params = new BaseRequestParams(Config.UpdateCorrectLurkingPerilCheck, models);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {//成功
                        finish();
                    }
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showShort(msg);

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
     * Luban skips compressing files under 300 KB (ignoreBy counts kilobytes). Its filter rejects
     * gif paths with a toast. A usable result goes to UCrop with a new crop destination, and the
     * crop returns to onActivityResult under UCrop.REQUEST_CROP.
     */
    private void luBanImage(String imageptah) {
        Luban.with(this).load(new File(imageptah)).ignoreBy(300)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        if (path.toLowerCase().endsWith(".gif")) {
                            ToastUtils.showShort("请不要选择gif动图！");
                        }
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        // A gif the filter rejected comes back uncompressed; it goes no further.
                        if (file.getName().toLowerCase().endsWith(".gif")) {
                            return;
                        }
                        // A missing file or a directory counts as a failed compression and only
                        // shows a toast.
                        if (file.exists() && !file.isDirectory()) {
                            // 将剪裁后的图片保存到设置好的路径
                            cropImagePath = HeaderImageUtil.getCropImageFilePath(mcontext);
                            File file1 = new File(cropImagePath);

                            UCrop uCrop = UCrop.of(Uri.fromFile(file), Uri.fromFile(file1));

                            UCrop.Options options = new UCrop.Options();
                            //剪切的样式，包括选项
                            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                            //剪切页面的标题栏颜色
                            options.setToolbarColor(Color.parseColor("#5C66FF"));
                            options.setToolbarTitle("图片裁剪");
                            options.setToolbarWidgetColor(Color.WHITE);
                            options.setStatusBarColor(Color.parseColor("#5C66FF"));
                            // 9:9 opens the crop box square, but free-style cropping lets the user
                            // resize it to any ratio.
                            options.setFreeStyleCropEnabled(true);
                            uCrop.withOptions(options);
                            uCrop.withAspectRatio(9, 9);

                            uCrop.start(mcontext, UCrop.REQUEST_CROP);
                        } else {
                            ToastUtils.showShort("图片上传优化失败，请重新上传！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtils.showShort("图片上传优化失败，请重新上传！");
                    }
                }).launch();    //启动压缩
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == Grelly_REQUEST_CODE) {// 相册
            if (intent != null) {
                if (intent.getData() != null) {
                    Uri uri = intent.getData();
                    String realFilePath = HeaderImageUtil.getRealFilePath(mcontext, uri);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 压缩并且发送
                            DangerRectificationActivity.this.luBanImage(realFilePath);
                        }
                    });

                }
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {//拍照
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 压缩并且发送
                    luBanImage(mTempPhotoPath);

                }
            });

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {//图片剪裁的结果
            // The cropped file's path is resolved from the UCrop output Uri and uploaded.
            Uri resultmUri = UCrop.getOutput(intent);
            String realFilePath = HeaderImageUtil.getRealFilePath(mcontext, resultmUri);
            subImageDate(realFilePath);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(intent);
            if (cropError != null) {
                if (!StringUtils.isEmpty(cropError.getMessage())) {
                    ToastUtils.showShort(cropError.getMessage());
                } else {
                    ToastUtils.showShort("图片裁剪失败");
                }

            } else {
                ToastUtils.showShort("图片裁剪失败");
            }
        }
    }
    /**
     * Uploads one cropped file as multipart field "file" under header type "3" while a loading
     * dialog shows. On status 0 it appends the returned path, records it as pic_url and redraws
     * the slots. At three photos the camera button is hidden, so no more than three can be added
     * by camera. Every outcome dismisses the dialog.
     */
    private void subImageDate(String realFilePath) {
        Map<String, Object> models = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.FileUpload, models);
        params.setMultipart(true);
        params.setAsJsonContent(true);
        List<KeyValue> bodyParams = new ArrayList<>();
        bodyParams.add(new KeyValue("file", new File(realFilePath)));
        params.setRequestBody(new MultipartBody(bodyParams, "UTF-8"));
        params.addHeader("type", "3");
        showLoadingDialog("图片上传中...");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        lurkingPerilUrl = jsonObject.getString("data");
                        listLurkingPerilUrl.add(lurkingPerilUrl);
                        pic_url=jsonObject.getString("data");
                        if (listLurkingPerilUrl.size() == 1) {
                            ivPicC1.setVisibility(View.VISIBLE);
                            ivPicC2.setVisibility(View.GONE);
                            ivPicC3.setVisibility(View.GONE);
                            // Fewer than three photos keep the camera button visible for another
                            // shot.
                            iv_pic_change.setVisibility(View.VISIBLE);
                            Glide.with(DangerRectificationActivity.this.mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(correctImageView1);

                        } else if (listLurkingPerilUrl.size() == 2) {
                            ivPicC1.setVisibility(View.VISIBLE);
                            ivPicC2.setVisibility(View.VISIBLE);
                            ivPicC3.setVisibility(View.GONE);
                            iv_pic_change.setVisibility(View.VISIBLE);
                            Glide.with(DangerRectificationActivity.this.mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(correctImageView1);
                            Glide.with(DangerRectificationActivity.this.mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(correctImageView2);

                        } else if (listLurkingPerilUrl.size() == 3) {
                            ivPicC1.setVisibility(View.VISIBLE);
                            ivPicC2.setVisibility(View.VISIBLE);
                            ivPicC3.setVisibility(View.VISIBLE);
                            iv_pic_change.setVisibility(View.GONE);
                            Glide.with(DangerRectificationActivity.this.mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(correctImageView1);
                            Glide.with(DangerRectificationActivity.this.mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(correctImageView2);
                            Glide.with(DangerRectificationActivity.this.mcontext).load(listLurkingPerilUrl.get(2)).override(340, 340).into(correctImageView3);
                        } else {
                            ivPicC1.setVisibility(View.GONE);
                            ivPicC2.setVisibility(View.GONE);
                            ivPicC3.setVisibility(View.GONE);
                        }

                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    dissLoadingDialog();
                    ToastUtils.showShort("图片上传失败！");
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dissLoadingDialog();
                ToastUtils.showShort("图片上传失败！");
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The system may end this screen while the camera is open; the photo's path outlives it.
        if (savedInstanceState != null) {
            mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTempPhotoPath", mTempPhotoPath);
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {

    }

}
