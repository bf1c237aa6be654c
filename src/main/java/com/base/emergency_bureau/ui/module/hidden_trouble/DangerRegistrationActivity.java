/*
 * Lets a user record a hazard found during a check and post it to the server. initView wires the
 * form: a two-step category picker whose child list is fetched for the chosen parent, level and
 * organization spinners that turn positions into numbers, a verifier field that queries matching
 * users as the user types, and a camera button. A photo goes through the camera, then Luban
 * compression, then UCrop, then upload, and each accepted upload path is appended to
 * listLurkingPerilUrl. That list drives the three thumbnail slots, deletion, and the comma-joined
 * value that submit sends. Every server reply here is parsed as JSON whose status 0 marks success.
 * Leaving by the back arrow or the back key asks the server to delete the uploaded photos.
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
import com.base.emergency_bureau.dialog.ChoosePicUpTypeDialog;
import com.base.emergency_bureau.ui.bean.DangerStandardBean;
import com.base.emergency_bureau.ui.bean.DangerTypeListBean;
import com.base.emergency_bureau.ui.bean.DangerWayThreeExpertListBean;
import com.base.emergency_bureau.ui.bean.DangerWayThreeListBean;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.body.MultipartBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DangerRegistrationActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.f_title)
    FrameLayout fTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private ChoosePicUpTypeDialog mimageDialog = null;
    /**
     * A new path is generated on each camera tap, and the camera writes the full-size photo there.
     * onActivityResult reads it back to compress it, and it is kept across recreation through
     * onSaveInstanceState and onCreate.
     */
    private String mTempPhotoPath;
    @BindView(R.id.ed_standard)
    EditText ed_standard;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_three_expert)
    LinearLayout llThreeExpert;

    /**
     * parentTypes holds the top-level types and childTypes the children of the selected one.
     * Spinner positions index straight into these lists, so each list is replaced together with its
     * spinner's data.
     */
    private List<DangerTypeListBean.DataBean> parentTypes = new ArrayList<>();
    private List<DangerTypeListBean.DataBean> childTypes = new ArrayList<>();
    /**
     * The position in levelOptions is sent as lurkingPerilLevel, and the position in
     * organizationOptions plus one is sent as organizationType. Reordering these entries changes
     * the values sent.
     */
    private List<String> levelOptions = new LinkedList<>(Arrays.asList("一般", "重大"));
    private List<String> organizationOptions = new LinkedList<>(Arrays.asList("公司级", "车间级", "班组级"));
    private List<String> wayOptions = new LinkedList<>(Arrays.asList("自查自纠"));

    /**
     * Each is replaced wholesale by its fetch reply. Positions picked in nspWayThree and
     * nspWayThreeExpert index straight into these lists, so a list and its spinner must come from
     * the same reply.
     */
    private List<DangerWayThreeListBean.DataDTO> thirdParties = new LinkedList<>();
    private List<DangerWayThreeExpertListBean.DataDTO> thirdPartyExperts = new LinkedList<>();
    /**
     * Filled by getStandard. A position picked in nspDangerStandard indexes into this list to find
     * the document to open.
     */
    private List<DangerStandardBean.DataDTO> list_danger_standar = new LinkedList<>();
    /**
     * Starts at 0, matching the first entry of levelOptions, and follows the level spinner's
     * position after that.
     */
    private int lurkingPerilLevel = 0;
    /**
     * -1 means no child category is chosen, and submit refuses to send in that state. It is set
     * from the first child when a child list loads, and from a pick in nsp_type2.
     */
    private int typeId = -1;
    /**
     * These third-party ids and names are checked and sent only when sort is 2.
     */
    private int typeThreeId = -1;
    private int typeThreeExpertId = -1;
    /**
     * After a parent pick this holds the parent's name until the child list arrives and replaces
     * it with the first child's name.
     */
    private String typeName;
    private String typeThreeName;
    private String typeThreeExpertName;
    private String dangerStandard;
    @BindView(R.id.nsp_type1)
    NiceSpinner nsp_type1;
    @BindView(R.id.nsp_type2)
    NiceSpinner nsp_type2;
    @BindView(R.id.nsp_danger_standard)
    NiceSpinner nspDangerStandard;
    @BindView(R.id.nsp_way)
    NiceSpinner nsp_way;

    @BindView(R.id.nsp_organization)
    NiceSpinner nsp_organization;

    @BindView(R.id.nsp_way_three)
    NiceSpinner nspWayThree;
    @BindView(R.id.nsp_way_three_expert)
    NiceSpinner nspWayThreeExpert;

    @BindView(R.id.nsp_level)
    NiceSpinner nsp_level;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_pic_1)
    DeleteImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    DeleteImageView ivPic2;
    @BindView(R.id.iv_pic_3)
    DeleteImageView ivPic3;
    /**
     * Sent as-is in the "sort" field. A value of 2 makes submit require and send the third-party
     * organization and expert.
     */
    private int sort = 0;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.ed_describe)
    EditText ed_describe;

    /**
     * Starts at 1 to match the first entry of organizationOptions, which the spinner listener maps
     * as position plus one.
     */
    private int organizationType = 1;
    /**
     * Stays -1 until a suggestion is picked, and every edit of the verifier field sets it back to
     * -1. It is sent as managerId, so a name that is typed but not picked goes out with -1.
     */
    private int correctUserId = -1;
    @BindView(R.id.tv_HeShiRen)
    AutoCompleteTextView tvHeShiRen;

    /**
     * Fetches users of the current enterprise whose names match s and turns them into the verifier
     * field's suggestions. It is called once with an empty name at start, then on every text
     * change, so whichever reply arrives last sets the adapter.
     */
    private void getEntUserList(String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("name", s);
        map.put("roleType", 1);
        BaseRequestParams params = new BaseRequestParams(Config.GetEntUserList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 0) {
                        UserNameListBean listBean = GsonUtils.fromJson(s, UserNameListBean.class);
                        List<UserNameListBean.DataBean> list = listBean.getData();
                        List<String> listData = new ArrayList<>();
                        // listData keeps the server order, so index j in listData and index j in
                        // list refer to the same user.
                        for (UserNameListBean.DataBean bean : list) {
                            listData.add(bean.getName());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(mcontext, R.layout.item_spinner, listData);
                        tvHeShiRen.setAdapter(adapter);
                        // The listener captures this reply's listData and list, so a pick is
                        // resolved against the suggestions that were actually shown.
                        tvHeShiRen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                // The id is found by comparing the field text with the names
                                // rather than by position i. With two users both named "Li", the
                                // first one in the reply wins.
                                for (int j = 0; j < listData.size(); j++) {
                                    if (tvHeShiRen.getText().toString().equals(listData.get(j))) {
                                        correctUserId = list.get(j).getId();
                                        correctUser = list.get(j).getName();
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_danger_registration;
    }

    @Override
    protected void initWindow() {

    }


    /**
     * These are the inner image views of the three deletable slots, which Glide fills in delPic
     * and subImageDate.
     */
    private ImageView im1, im2, im3;
    /**
     * Set on a suggestion pick and cleared on each edit, then overwritten by submit with the
     * trimmed field text before it is sent as manager.
     */
    private String correctUser;

    @Override
    protected void initView() {
        // Any edit, including the text a picked suggestion writes, drops the chosen user and
        // queries again with the new text.
        tvHeShiRen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                correctUserId = -1;
                correctUser = "";
                getEntUserList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // An empty name asks for the initial suggestions before the user has typed anything.
        getEntUserList("");
        // The date defaults to today as yyyy-MM-dd, the same format showTimePick writes and submit
        // sends as checkDate.
        SimpleDateFormat timestampSdf = new SimpleDateFormat("yyyy-MM-dd");
        tv_time.setText(timestampSdf.format(System.currentTimeMillis()));
        getStandard(UserInfoSP.getEntId(this));

        nsp_way.setPadding(0, 0, 0, 0);
        nspWayThree.setPadding(0, 0, 0, 0);
        nspWayThreeExpert.setPadding(0, 0, 0, 0);

        im1 = ivPic1.getImg();
        im2 = ivPic2.getImg();
        im3 = ivPic3.getImg();
        // Slot k shows listLurkingPerilUrl entry k because the slots are filled in list order, so
        // deleting slot k removes index k. delPic then lays out all slots again from the new list
        // size.
        ivPic1.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPic1.setVisibility(View.GONE);
                delPic(0);
            }
        });
        ivPic2.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPic2.setVisibility(View.GONE);
                delPic(1);
            }
        });
        ivPic3.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delPic(2);
                ivPic3.setVisibility(View.GONE);


            }
        });
        tv_name.setText(UserInfoSP.getRealName(mcontext));
        // The back arrow deletes every uploaded photo on the server before closing, so abandoned
        // photos do not stay stored.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAllPic();
                finish();
            }
        });
        UserInfoSP.getRole(mcontext);

        // Picking a standard opens its document in PdfActivity. The standard text that submit
        // sends is read from ed_standard, not from this spinner.
        nspDangerStandard.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                dangerStandard = list_danger_standar.get(position).getName();
                Intent intent = new Intent(mcontext, PdfActivity.class);
                intent.putExtra("url", list_danger_standar.get(position).getUrl());
                intent.putExtra("title", dangerStandard);
                startActivity(intent);
            }
        });
        // The category load is asynchronous, so the listeners below are attached before its reply
        // can fill nsp_type1.
        getParentType();
        // A new parent invalidates the old child: typeId returns to -1 and childTypes is emptied
        // until getParentType2 answers. The parent's name stands in as typeName meanwhile.
        nsp_type1.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                childTypes.clear();
                typeId = -1;
                typeName = parentTypes.get(position).getName();
                getParentType2(parentTypes.get(position).getId());
            }
        });
        nsp_type2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The old children are still listed until the new type's children arrive, and
                // childTypes is empty meanwhile, so such a pick leaves typeId at -1.
                if (childTypes.isEmpty()) {
                    return;
                }
                typeId = childTypes.get(position).getId();

                typeName = childTypes.get(position).getName();

            }
        });
        // The picked position also starts a fetch of that organization's experts, which replaces
        // thirdPartyExperts and the expert spinner.
        nspWayThree.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                getWayTypeTwo(position);
                typeThreeId = thirdParties.get(position).getId();

                typeThreeName = thirdParties.get(position).getName();
            }
        });
        nspWayThreeExpert.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                typeThreeExpertId = thirdPartyExperts.get(position).getId();

                typeThreeExpertName = thirdPartyExperts.get(position).getName();
            }
        });
        nsp_way.attachDataSource(wayOptions);
        nsp_way.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
            }
        });
        nsp_level.attachDataSource(levelOptions);
        nsp_level.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                //0 一般隐患 1 重大隐患
                lurkingPerilLevel = position;
            }
        });
        nsp_organization.attachDataSource(organizationOptions);
        nsp_organization.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {

                organizationType = position + 1;
            }
        });
        // Single debouncing ignores quick repeat taps, so one tap starts only one camera capture.
        ClickUtils.applySingleDebouncing(iv_pic, view -> {
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //优化Android7.0及以上系统的兼容性
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The result comes back to onActivityResult under CAMERA_REQUEST_CODE, and the photo
            // itself is read from mTempPhotoPath rather than from the returned intent.
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        });

        // Debouncing keeps a double tap from posting the same record twice.
        ClickUtils.applySingleDebouncing(bt_submit, view -> {
            submit();
        });
    }

    /**
     * Removes the photo at index from the list, redraws the slots, and asks the server to delete
     * the file. The add button becomes visible again first, because fewer than three photos remain
     * after any removal.
     */
    private void delPic(int index) {
        iv_pic.setVisibility(View.VISIBLE);
        // The path is read before the removal; after remove(index) that index points to a
        // different photo or is out of range.
        Map<String, Object> map = new HashMap<>();
        map.put("imgPath", listLurkingPerilUrl.get(index));
        listLurkingPerilUrl.remove(index);


        // For example, with [a, b, c] deleting index 1 leaves [a, c]: slot 1 shows a, slot 2 shows
        // c, slot 3 is hidden and the add button returns.
        if (listLurkingPerilUrl.size() == 1) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
        } else if (listLurkingPerilUrl.size() == 2) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(im2);

        } else if (listLurkingPerilUrl.size() == 3) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(im2);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(2)).override(340, 340).into(im3);
        } else {
            // This branch is reached when the last photo was deleted, so every slot is hidden.
            ivPic1.setVisibility(View.GONE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
        }
        // The local list has already been updated, so a failed server delete only shows the
        // message. The photo does not come back.
        BaseRequestParams p = new BaseRequestParams(Config.FileDel, map);
        p.addHeader("type", "2");
        XHttpUtils.getInstance().doHttpPost(p, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 0) {
                        ToastUtils.showShort("已删除");
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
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
     * Sends one delete request per uploaded path, each with a toast on its reply. The local list
     * is left as it is because the screen is closing.
     */
    private void delAllPic() {
        iv_pic.setVisibility(View.VISIBLE);
        for (int i = 0; i < listLurkingPerilUrl.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("imgPath", listLurkingPerilUrl.get(i));
            ivPic1.setVisibility(View.GONE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
            BaseRequestParams p = new BaseRequestParams(Config.FileDel, map);
            p.addHeader("type", "2");
            XHttpUtils.getInstance().doHttpPost(p, new BaseRequestCallBack() {
                @Override
                public void successEnd(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        int status = json.getInt("status");
                        if (status == 0) {
                            ToastUtils.showShort("已全部删除");
                        } else {
                            ToastUtils.showShort(json.getString("msg"));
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


    /**
     * super.onBackPressed finishes the screen first, but the delete requests are still sent
     * afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        delAllPic();
    }

    /**
     * A picked date overwrites the label in yyyy-MM-dd form; submit sends that text as checkDate.
     */
    @OnClick(R.id.ll_time)
    public void showTimePick() {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat timestampSdf = new SimpleDateFormat("yyyy-MM-dd");
                tv_time.setText(timestampSdf.format(date));
            }
        }).build();
        pvTime.show();
    }

    private void getWayTypeOne(int sort) {
        if (sort == 3) {
            Map<String, Object> map = new HashMap<>();
            BaseRequestParams params = new BaseRequestParams(Config.QueryThirdPartyAllList, map);
            XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
                @Override
                public void successEnd(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        int status = json.getInt("status");
                        if (status == 0) {
                            DangerWayThreeListBean listBean = GsonUtils.fromJson(s, DangerWayThreeListBean.class);
                            thirdParties = listBean.getData();
                            List<String> list = new ArrayList<>();
                            for (DangerWayThreeListBean.DataDTO bean : thirdParties) {
                                list.add(bean.getName());
                            }
                            nspWayThree.attachDataSource(list);
                        } else {
                            ToastUtils.showShort(json.getString("msg"));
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

    /**
     * Loads the experts of the third-party organization at a spinner position and replaces
     * thirdPartyExperts together with the expert spinner's entries.
     */
    private void getWayTypeTwo(int parentId) {
        Map<String, Object> map = new HashMap<>();
        // Position 0 sends partyId 1, and position 2 sends 3. The ids in thirdParties are not used
        // for this request.
        map.put("partyId", (parentId + 1));
        BaseRequestParams params = new BaseRequestParams(Config.QueryThirdPartyExpertAllList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 0) {
                        DangerWayThreeExpertListBean listBean = GsonUtils.fromJson(s, DangerWayThreeExpertListBean.class);
                        thirdPartyExperts = listBean.getData();
                        List<String> list = new ArrayList<>();
                        for (DangerWayThreeExpertListBean.DataDTO bean : thirdPartyExperts) {
                            list.add(bean.getName());
                        }
                        nspWayThreeExpert.attachDataSource(list);
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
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
     * Loads the check standards for the given enterprise into list_danger_standar and the standard
     * spinner. A non-zero status only shows the server's message.
     */
    private void getStandard(String entId) {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", entId);
        BaseRequestParams params = new BaseRequestParams(Config.GetSysCheckStandardList, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 0) {
                        DangerStandardBean listBean = GsonUtils.fromJson(s, DangerStandardBean.class);
                        list_danger_standar = listBean.getData();
                        List<String> list = new ArrayList<>();
                        for (DangerStandardBean.DataDTO bean : list_danger_standar) {
                            list.add(bean.getName());
                        }
                        nspDangerStandard.attachDataSource(list);
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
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
     * Loads the top-level categories (parentId 0). On success it preselects the first parent by
     * loading its children and taking its name as typeName.
     */
    private void getParentType() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        BaseRequestParams params = new BaseRequestParams(Config.LurkingPerilTypeByParentId, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 0) {
                        DangerTypeListBean typeListBean = GsonUtils.fromJson(s, DangerTypeListBean.class);
                        parentTypes = typeListBean.getData();
                        List<String> list = new ArrayList<>();
                        for (DangerTypeListBean.DataBean bean : parentTypes) {
                            list.add(bean.getName());
                        }
                        nsp_type1.attachDataSource(list);
                        // An empty reply leaves no parent, so typeId stays -1 and submit blocks
                        // with the category prompt.
                        if (parentTypes.size() != 0) {
                            getParentType2(parentTypes.get(0).getId());
                            typeName = parentTypes.get(0).getName();
                        }


                    } else {
                        ToastUtils.showShort(json.getString("msg"));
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
     * Loads the children of parentId into childTypes and nsp_type2, and makes the first child the
     * default choice.
     */
    private void getParentType2(int parentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", parentId);
        BaseRequestParams params = new BaseRequestParams(Config.LurkingPerilTypeByParentId, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 0) {
                        DangerTypeListBean typeListBean = GsonUtils.fromJson(s, DangerTypeListBean.class);
                        childTypes = typeListBean.getData();
                        List<String> list = new ArrayList<>();
                        for (DangerTypeListBean.DataBean bean : childTypes) {
                            list.add(bean.getName());
                        }
                        nsp_type2.attachDataSource(list);
                        // A parent with no children leaves typeId at -1, which submit rejects, so
                        // such a category cannot be sent.
                        if (childTypes.size() != 0) {
                            typeId = childTypes.get(0).getId();
                            typeName = childTypes.get(0).getName();
                        }
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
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
     * Checks the form in a fixed order and stops at the first failure with a prompt. It then
     * builds the record map and posts it; on status 0 the screen closes.
     */
    private void submit() {
        // This blocks only a date label that still reads exactly that literal.
        if ("选择时间".equals(tv_time.getText().toString())) {
            ToastUtils.showShort("请选择时间");
            return;
        }
        if (typeId == -1) {
            ToastUtils.showShort("请选择隐患类别");
            return;
        }
        if (lurkingPerilLevel == -1) {
            ToastUtils.showShort("请选择隐患级别");
            return;
        }

        if (StringUtils.isEmpty(typeName)) {
            ToastUtils.showShort("请选择排查方式");
            return;
        }
        // The description is trimmed before both checks, so text made only of spaces counts as
        // empty, and more than 200 characters after trimming is refused.
        if (StringUtils.isEmpty(ed_describe.getText().toString().trim())) {
            ToastUtils.showShort("请输入隐患描述");
            return;
        }
        if (ed_describe.getText().toString().trim().length() > 200) {
            ToastUtils.showShort("隐患描述限制在200字以内");
            return;
        }
        if (sort == 2) {
            if (StringUtils.isEmpty(typeThreeName)) {
                ToastUtils.showShort("请选择三方机构");
                return;
            }
            if (StringUtils.isEmpty(typeThreeExpertName)) {
                ToastUtils.showShort("请选择机构专家");
                return;

            }
        }
        // The verifier name is taken from the field text, not from the picked suggestion, so a
        // typed name passes this check even when correctUserId is -1.
        correctUser = tvHeShiRen.getText().toString().trim();

        if (StringUtils.isEmpty(correctUser)) {
            ToastUtils.showShort("请选择核实人");
            return;
        }
        // The uploaded paths are joined with a trailing comma: ["a", "b"] gives "a,b,". An empty
        // list gives "", which stops the submission here.
        lurkingPerilUrl = "";
        for (String url : listLurkingPerilUrl) {
            lurkingPerilUrl += url + ",";
        }
        if (StringUtils.isEmpty(lurkingPerilUrl)) {
            ToastUtils.showShort("请上传隐患实拍");
            return;
        }
        // Dropping the last character removes the trailing comma, so "a,b," becomes "a,b".
        lurkingPerilUrl = lurkingPerilUrl.substring(0, lurkingPerilUrl.length() - 1);
        Map<String, Object> map = new HashMap<>();
        // Category id and name are sent in both branches; only sort 2 adds the third-party
        // organization and expert.
        if (sort == 2) {
            map.put("typeId", typeId);
            map.put("typeName", typeName);
            map.put("thirdPartyId", typeThreeId);
            map.put("thirdParty", typeThreeName);
            map.put("thirdPartyExpertId", typeThreeExpertId);
            map.put("thirdPartyExpertName", typeThreeExpertName);
        } else {
            map.put("typeId", typeId);
            map.put("typeName", typeName);
        }

        // The level is the spinner position and the organization type is position plus one, for
        // example the second organization entry sends 2.
        map.put("lurkingPerilLevel", lurkingPerilLevel);
        map.put("organizationType", organizationType);
        map.put("description", Utils.replaceBlank(ed_describe.getText().toString().trim()));
        map.put("checkDate", tv_time.getText().toString());
        map.put("checkUserId", UserInfoSP.getId(mcontext));
        map.put("checkUser", UserInfoSP.getRealName(mcontext));
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("entName", UserInfoSP.getEntName(mcontext));
        map.put("lurkingPerilUrl", lurkingPerilUrl);
        map.put("sort", sort);
        map.put("status", 0);
        map.put("managerId", correctUserId);
        map.put("manager", correctUser);
        // The standard text passes through Utils.replaceBlank after trimming, in the same way as
        // the description.
        map.put("lurkingPerilStandard", Utils.replaceBlank(ed_standard.getText().toString().trim()));
        BaseRequestParams params = new BaseRequestParams(Config.AddLurkingPerilCheck, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    // On success the screen closes without deleting the photos, since the record
                    // now refers to them. The server's msg is shown in either case.
                    if (status == 0) {
                        finish();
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
     * These codes tell apart the camera and gallery results in onActivityResult; the crop result
     * uses UCrop.REQUEST_CROP.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    public static final int Grelly_REQUEST_CODE = 0;
    private static final int STORAGE_PERMISSIONS = 4;


    /**
     * Compresses the image at realFilePath and opens UCrop on the result, writing the crop to a
     * new path from HeaderImageUtil. The crop result then comes back to onActivityResult.
     */
    private void luBanImage(String realFilePath) {
        // Files no larger than 300 KB are left uncompressed by Luban's ignoreBy. The filter
        // rejects empty paths and gifs, and shows a toast for a gif.
        Luban.with(this).load(new File(realFilePath)).ignoreBy(300).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                if (path.toLowerCase().endsWith(".gif")) {
                    ToastUtils.showShort("请不要选择gif动图！");
                }
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // A gif the filter rejected comes back uncompressed; it goes no further.
                if (file.getName().toLowerCase().endsWith(".gif")) {
                    return;
                }
                // A missing or directory result cannot be cropped, so the user is told to try
                // again.
                if (file.exists() && !file.isDirectory()) {
                    // A fresh crop path is made per image, so each crop writes a new file rather
                    // than replacing an earlier one.
                    cropImagePath = HeaderImageUtil.getCropImageFilePath(mcontext);
                    File file1 = new File(cropImagePath);
                    UCrop crop = UCrop.of(Uri.fromFile(file), Uri.fromFile(file1));
                    UCrop.Options options = new UCrop.Options();
                    options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                    options.setToolbarColor(Color.parseColor("#5C66FF"));
                    options.setToolbarTitle("图片裁剪");
                    options.setToolbarWidgetColor(Color.WHITE);
                    options.setStatusBarColor(Color.parseColor("#5C66FF"));
                    // The 9:9 ratio starts the crop frame as a square, and free-style cropping
                    // lets the user resize it to any shape.
                    options.setFreeStyleCropEnabled(true);
                    crop.withOptions(options);
                    crop.withAspectRatio(9, 9);
                    // onActivityResult checks UCrop.REQUEST_CROP before uploading the cropped file.
                    crop.start(mcontext, UCrop.REQUEST_CROP);
                } else {
                    ToastUtils.showShort("图片上传优化失败，请重新上传！");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("图片上传优化失败，请重新上传！");
            }
        }).launch();
    }

    /**
     * Holds the camera output URI from the last tap, either a FileProvider URI or a file URI
     * depending on the Android version.
     */
    private Uri uri;
    private String cropImagePath;
    private String lurkingPerilUrl;
    /**
     * The uploaded photo paths in slot order. Its size decides which slots show and whether the
     * add button is hidden, and submit joins it into lurkingPerilUrl.
     */
    List<String> listLurkingPerilUrl = new ArrayList<>();

    /**
     * Routes each result to the next step of the photo pipeline: gallery or camera images go to
     * compression, a finished crop goes to upload, and a crop error shows its message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check resultCode; a cancelled pick is skipped only because it
        // carries no data URI.
        if (requestCode == Grelly_REQUEST_CODE) {
            if (data != null && data.getData() != null) {
                Uri mImageCaptureUri = data.getData();
                String realFilePath = HeaderImageUtil.getRealFilePath(mcontext, mImageCaptureUri);
                // onActivityResult already runs on the UI thread, so runOnUiThread runs the
                // compression start straight away.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        luBanImage(realFilePath);
                    }
                });

            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // The photo is read from mTempPhotoPath, which is why that path is saved across
            // recreation.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    luBanImage(mTempPhotoPath);
                }
            });

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file's URI is turned into a file path and uploaded.
            final Uri resultUri = UCrop.getOutput(data);
            String imagePath = HeaderImageUtil.getRealFilePath(mcontext, resultUri);
            subImageDate(imagePath);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Any result coded UCrop.RESULT_ERROR lands here whatever its request code; a missing
            // or empty error message falls back to a generic text.
            final Throwable cropError = UCrop.getError(data);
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
     * Uploads one image as the multipart part "file". On a status-0 reply, it appends the returned
     * path and lays out the slots from the list size.
     */
    private void subImageDate(String imagePath) {
        Map<String, Object> map = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.FileUpload, map);
        // The image goes as the multipart part "file", with the header type set to 2, the same
        // header the delete requests send.
        params.setMultipart(true);
        params.setAsJsonContent(true);
        List<KeyValue> mList = new ArrayList<>();
        mList.add(new KeyValue("file", new File(imagePath)));
        params.setRequestBody(new MultipartBody(mList, "UTF-8"));
        params.addHeader("type", "2");
        // The loading dialog is dismissed on every path of the callback below: success, a parse
        // failure and a network error.
        showLoadingDialog("图片上传中...");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                dissLoadingDialog();
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 0) {
                        // The path is read from "data" only for an upload the server accepted.
                        lurkingPerilUrl = json.getString("data");
                        listLurkingPerilUrl.add(lurkingPerilUrl);
                        // The slots are redrawn from the new size. At three photos the add button
                        // is hidden, which keeps the list at three; delPic shows it again.
                        if (listLurkingPerilUrl.size() == 1) {
                            ivPic1.setVisibility(View.VISIBLE);
                            ivPic2.setVisibility(View.GONE);
                            ivPic3.setVisibility(View.GONE);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
                        } else if (listLurkingPerilUrl.size() == 2) {
                            ivPic1.setVisibility(View.VISIBLE);
                            ivPic2.setVisibility(View.VISIBLE);
                            ivPic3.setVisibility(View.GONE);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(im2);
                        } else if (listLurkingPerilUrl.size() == 3) {
                            ivPic1.setVisibility(View.VISIBLE);
                            ivPic2.setVisibility(View.VISIBLE);
                            ivPic3.setVisibility(View.VISIBLE);
                            iv_pic.setVisibility(View.GONE);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(0)).override(340, 340).into(im1);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(1)).override(340, 340).into(im2);
                            Glide.with(mcontext).load(listLurkingPerilUrl.get(2)).override(340, 340).into(im3);
                        } else {
                            ivPic1.setVisibility(View.GONE);
                            ivPic2.setVisibility(View.GONE);
                            ivPic3.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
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

    /**
     * The saved photo path is restored so that a camera result can still be found after the system
     * rebuilt this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The system may end this screen while the camera is open; the photo's path outlives it.
        if (savedInstanceState != null) {
            mTempPhotoPath = savedInstanceState.getString("mTempPhotoPath");
        }
    }

    /**
     * Saves only the pending camera path. The other form state is not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTempPhotoPath", mTempPhotoPath);
    }

    @Override
    protected void onResumeAction() {

    }
}
