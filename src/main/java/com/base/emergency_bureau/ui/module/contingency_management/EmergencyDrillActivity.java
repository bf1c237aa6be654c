/*
 * Builds and submits an emergency drill record: a name, place, date and drill type, plus
 * server-side paths for drill photos, sign-in sheets, script images, plan images and videos. Each
 * image goes through one chain: a camera capture into a temp file, onActivityResult, Luban
 * compression, a UCrop crop, a second onActivityResult, and then subImageDate. subImageDate files
 * the returned path into one of four lists chosen by pic_from. Videos are picked with FileChooser
 * and uploaded directly by subVideoDate. Deletes post each path to Config.FileDel, and leaving by
 * the back arrow or the back key asks the server to delete every stored image path.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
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
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thl.filechooser.FileChooser;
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

public class EmergencyDrillActivity extends BaseActivity {
    @BindView(R.id.ly_back)
    LinearLayout ly_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.ed_address)
    EditText ed_address;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_pic_1)
    DeleteImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    DeleteImageView ivPic2;
    @BindView(R.id.iv_pic_3)
    DeleteImageView ivPic3;
    @BindView(R.id.iv_pic_register)
    ImageView iv_pic_register;
    @BindView(R.id.iv_pic_register1)
    DeleteImageView iv_pic_register1;
    @BindView(R.id.iv_pic_register2)
    DeleteImageView iv_pic_register2;
    @BindView(R.id.iv_pic_register3)
    DeleteImageView iv_pic_register3;
    @BindView(R.id.recyclerView_script)
    RecyclerView recyclerView_script;
    @BindView(R.id.recyclerView_plan)
    RecyclerView recyclerView_plan;
    @BindView(R.id.nsp_type)
    NiceSpinner nsp_type;
    /**
     * Spinner labels. The selected position plus one becomes the type that submit sends, so the
     * order of these labels fixes which label maps to 1, 2 and 3.
     */
    private List<String> sp_list = new LinkedList<>(Arrays.asList("综合演练", "专项演练","现场处置方案演练"));
    /**
     * Created by bindData, which initView calls last. The success path in subVideoDate calls
     * notifyDataSetChanged on it.
     */
    private DrillVideoAdapter adapter;
    /**
     * The script and plan adapters render list_script_url and list_plan_url directly. Adding or
     * removing a path therefore only needs notifyDataSetChanged on the matching adapter.
     */
    private DrillAddImageAdapter scriptAdapter;
    private DrillAddImageAdapter planAdapter;
    @BindView(R.id.bt_up_video)
    Button bt_up_video;
    /**
     * Server paths of drill photos, shown in list order in the three ivPic slots. submit requires
     * at least three.
     */
    List<String> picUrl = new ArrayList<>();
    /**
     * Server paths of sign-in sheet images, shown in list order in the three iv_pic_register
     * slots. submit requires at least one.
     */
    List<String> signUrl = new ArrayList<>();
    /**
     * Output file of the crop in progress, set just before UCrop starts.
     */
    private String cropImagePath;
    private static final int REQUEST_CODE_CHOOSE = 9;
    /**
     * onActivityResult handles this code as a gallery pick. That branch does not check resultCode;
     * it only checks that the returned Intent carries a Uri.
     */
    public static final int Grelly_REQUEST_CODE = 0;
    private static final int STORAGE_PERMISSIONS = 4;

    /**
     * All four capture entry points share this code. pic_from, not the request code, decides which
     * list receives the photo.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * The camera writes here. The path is kept in a field because the capture result is read from
     * this file, not from the returned Intent.
     */
    private String mTempPhotoPath;
    private String imageStorePath;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT: a FileProvider content Uri from Android N upward,
     * a plain file Uri below that.
     */
    private Uri uri;
    /**
     * Target of the image upload in flight: 0 is photos, 1 is sign-in sheets, 2 is the script list
     * and 3 is the plan list. It is set when a capture starts and read only when the reply to
     * subImageDate arrives, so it must keep its value across the whole chain. The value -1 matches
     * no branch, and a returned path would then be dropped.
     */
    private int pic_from = -1;
    /**
     * Drill type code sent by submit, in the range 1 to 3. It starts at 1, the code of the first
     * spinner label.
     */
    private int type = 1;
    /**
     * Capped at three entries; the upload button is hidden once three are present and shown again
     * when one is removed.
     */
    private List<String> list_video_url = new ArrayList<>();
    /**
     * Script image paths after the placeholder; submit joins them into scriptUrl.
     */
    private List<String> list_script_url = new ArrayList<>();
    /**
     * Plan image paths after the placeholder; submit joins them into schemeUrl, not into a field
     * named after plans.
     */
    private List<String> list_plan_url = new ArrayList<>();
    @BindView(R.id.tv_submit)
    Button tv_submit;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * These comma-joined strings are rebuilt from the lists on every submit call. Each one ends
     * with a trailing comma.
     */
    private String picUrls;
    private String signUrls;
    private String schemeUrl;
    private String scriptUrl;
    private String videoUrl;
    private String typeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emergency_drill;
    }

    /**
     * Inner image views of the six DeleteImageView slots, fetched once in initView and used as
     * Glide targets. By index, im1 to im3 mirror picUrl and im4 to im6 mirror signUrl.
     */
    private ImageView im1,im2,im3,im4,im5,im6;
    @Override
    protected void initView() {
        im1 = ivPic1.getImg();
        im2 = ivPic2.getImg();
        im3 = ivPic3.getImg();

        im4 = iv_pic_register1.getImg();
        im5 = iv_pic_register2.getImg();
        im6 = iv_pic_register3.getImg();


        // The back arrow sends the delete requests for all stored image paths and then calls
        // finish().
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAllPic();
                finish();
            }
        });
        // Index 0 of both adapter lists holds a placeholder rather than a path. delAllPic starts
        // at 1 to skip it, submit requires a size of at least 2, and submit skips it when
        // joining.
        list_script_url.add("1");
        list_plan_url.add("1");

        // Each delete button hides its slot and removes the picUrl entry at that slot's index.
        // delPic then resets every slot from the new list size, so entries shift down. For
        // example, deleting slot 2 of three photos reshows slot 2 holding the former third image,
        // and hides slot 3.
        ivPic1.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPic1.setVisibility(View.GONE);
                delPic(0);
            }
        });
        ivPic2.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPic2.setVisibility(View.GONE);
                delPic(1);
            }
        });
        // Here delPic runs before the hide. Removing index 2 of three leaves two entries, and
        // delPic already hides ivPic3, so the order has no visible effect.
        ivPic3.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(2);
                ivPic3.setVisibility(View.GONE);
            }
        });

        // The same scheme for sign-in sheets, using signUrl and delPicRegister.
        iv_pic_register1.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pic_register1.setVisibility(View.GONE);
                delPicRegister(0);
            }
        });
        iv_pic_register2.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_pic_register2.setVisibility(View.GONE);
                delPicRegister(1);
            }
        });
        iv_pic_register3.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPicRegister(2);
                iv_pic_register3.setVisibility(View.GONE);
            }
        });
        nsp_type.attachDataSource(sp_list);
        // Maps positions 0 to 2 onto types 1 to 3; for example, the third label gives 3.
        nsp_type.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                type = position + 1;
            }
        });
        LinearLayoutManager manager_script = new LinearLayoutManager(mcontext);
        manager_script.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_script.setLayoutManager(manager_script);
        scriptAdapter = new DrillAddImageAdapter(R.layout.item_add_img, list_script_url, mcontext);
        recyclerView_script.setAdapter(scriptAdapter);
        // position indexes list_script_url directly, placeholder included. Tapping iv_pic starts a
        // capture whose upload lands in the script list. Tapping iv_delete asks the server to
        // delete that path, and the entry is removed only if the server reports success.
        scriptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    pic_from = 2;
                    // Each capture gets a fresh temp path, which replaces the previous one in the
                    // field.
                    mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // From Android N a file Uri cannot be handed to another app, so a FileProvider
                    // Uri is built instead. This authority must match the one the app's
                    // FileProvider is registered under.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(new File(mTempPhotoPath));
                    }
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The result returns to onActivityResult under CAMERA_REQUEST_CODE, and the
                    // image is read from mTempPhotoPath.
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }else if (view.getId() == R.id.iv_delete){
                    delPic(list_script_url.get(position),0);
                }
            }
        });
        LinearLayoutManager manager_plan = new LinearLayoutManager(mcontext);
        manager_plan.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_plan.setLayoutManager(manager_plan);
        planAdapter = new DrillAddImageAdapter(R.layout.item_add_img, list_plan_url, mcontext);
        recyclerView_plan.setAdapter(planAdapter);
        // Same as the script list, but with pic_from 3 and list_plan_url. A delete here passes
        // type 1 to delPic.
        planAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pic) {
                    pic_from = 3;
                    mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(new File(mTempPhotoPath));
                    }
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }else if (view.getId() == R.id.iv_delete){
                    delPic(list_plan_url.get(position),1);
                }
            }
        });
        // Single debouncing drops repeated taps in quick succession, so one burst of taps sends
        // one submit request.
        ClickUtils.applySingleDebouncing(tv_submit, view -> submit());
        // Drill photo capture (pic_from 0). Once three photos exist, subImageDate and delPic hide
        // this add button.
        ClickUtils.applySingleDebouncing(iv_pic,view -> {
            pic_from = 0;
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);

        });
        // Sign-in sheet capture (pic_from 1). This button is hidden at three sheets in the same
        // way.
        ClickUtils.applySingleDebouncing(iv_pic_register,view -> {
            pic_from = 1;
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        });
        // Opens a chooser limited to videos. The chosen path is uploaded at once, without
        // compression or cropping.
        ClickUtils.applySingleDebouncing(bt_up_video,view -> {
            FileChooser fileChooser = new FileChooser(this, new FileChooser.FileChoosenListener() {
                @Override
                public void onFileChoosen(String strFilePath) {
                    subVideoDate(strFilePath);
                }
            });
            fileChooser.setBackIconRes(R.mipmap.back_lift);
            fileChooser.setTitle("选择视频");
            fileChooser.setDoneText("确定");
            fileChooser.setThemeColor(R.color.colorAccent);
            fileChooser.setChooseType("type_video");
            fileChooser.showFile(true);
            fileChooser.open();
        });

        bindData();
    }

    /**
     * Opens the list screen for drill records.
     */
    @OnClick(R.id.tv_details)
    public void intentEmergencyDrillAdd() {
        Intent intent = new Intent(mcontext,EmergencyDrillListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onResumeAction() {

    }

    //删除图片
    private void delPic(int index) {
        // The photo is removed locally before the server replies, so a failed server delete still
        // leaves it removed. The slots are then redrawn: slot n shows picUrl entry n-1, and the
        // add button appears whenever fewer than three remain. For example, deleting index 0 of
        // [a, b, c] leaves [b, c], so im1 loads b, im2 loads c and ivPic3 hides. index must be
        // below picUrl.size().
        Map<String, Object> map = new HashMap<>();
        map.put("imgPath", picUrl.get(index));
        picUrl.remove(index);
        if (picUrl.size()==1){
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            // override(340,340) makes Glide decode at 340 by 340 pixels for the thumbnail slot.
            Glide.with(mcontext).load(picUrl.get(0)).override(340,340).into(im1);
        }else if (picUrl.size()==2){
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(picUrl.get(0)).override(340,340).into(im1);
            Glide.with(mcontext).load(picUrl.get(1)).override(340,340).into(im2);
        }else if (picUrl.size()==3){
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
            Glide.with(mcontext).load(picUrl.get(0)).override(340,340).into(im1);
            Glide.with(mcontext).load(picUrl.get(1)).override(340,340).into(im2);
            Glide.with(mcontext).load(picUrl.get(2)).override(340,340).into(im3);
        }else {
            iv_pic.setVisibility(View.VISIBLE);
            ivPic1.setVisibility(View.GONE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
        }
        // Uses the same FileDel request and header as every other delete in this class. The reply
        // only decides which toast appears.
        BaseRequestParams params = new BaseRequestParams(Config.FileDel, map);
        params.addHeader("type", "6");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String Json) {
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    if (jsonObject.getInt("status") == 0) {
                        ToastUtils.showShort("已删除");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }
    //删除签到图片
    private void delPicRegister(int index) {
        // Mirror of delPic(int) for signUrl and the slots im4 to im6, with the same local-first
        // removal.
        Map<String, Object> map = new HashMap<>();
        map.put("imgPath", signUrl.get(index));
        signUrl.remove(index);
        if (signUrl.size()==1){
            iv_pic_register1.setVisibility(View.VISIBLE);
            iv_pic_register2.setVisibility(View.GONE);
            iv_pic_register3.setVisibility(View.GONE);
            iv_pic_register.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(signUrl.get(0)).override(340,340).into(im4);
        }else if (signUrl.size()==2){
            iv_pic_register.setVisibility(View.VISIBLE);
            iv_pic_register1.setVisibility(View.VISIBLE);
            iv_pic_register2.setVisibility(View.VISIBLE);
            iv_pic_register3.setVisibility(View.GONE);
            Glide.with(mcontext).load(signUrl.get(0)).override(340,340).into(im4);
            Glide.with(mcontext).load(signUrl.get(1)).override(340,340).into(im5);
        }else if (signUrl.size()==3){
            iv_pic_register1.setVisibility(View.VISIBLE);
            iv_pic_register2.setVisibility(View.VISIBLE);
            iv_pic_register3.setVisibility(View.VISIBLE);
            iv_pic_register.setVisibility(View.GONE);
            Glide.with(mcontext).load(signUrl.get(0)).override(340,340).into(im4);
            Glide.with(mcontext).load(signUrl.get(1)).override(340,340).into(im5);
            Glide.with(mcontext).load(signUrl.get(2)).override(340,340).into(im6);
        }else {
            iv_pic_register.setVisibility(View.VISIBLE);
            iv_pic_register1.setVisibility(View.GONE);
            iv_pic_register2.setVisibility(View.GONE);
            iv_pic_register3.setVisibility(View.GONE);
        }
        BaseRequestParams params = new BaseRequestParams(Config.FileDel, map);
        params.addHeader("type", "6");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String Json) {
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    if (jsonObject.getInt("status") == 0) {
                        ToastUtils.showShort("已删除");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }
    /**
     * 删除应急演练图片
     *
     * @param data
     */
    private void delPic(String data, int type) {
        // Unlike the index-based deletes, the list changes only after the server reports status 0,
        // and it changes by value, removing the first equal path. The parameter type shadows the
        // drill-type field: 0 selects the script list, 1 selects the plan list, and any other
        // value removes nothing locally.
        Map<String, Object> map = new HashMap<>();
        map.put("imgPath", data);
        BaseRequestParams params = new BaseRequestParams(Config.FileDel, map);
        params.addHeader("type", "6");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String Json) {
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    if (jsonObject.getInt("status") == 0) {
                        if (type==0){
                            list_script_url.remove(data);
                            scriptAdapter.notifyDataSetChanged();
                        }else if (type==1){
                            list_plan_url.remove(data);
                            planAdapter.notifyDataSetChanged();
                        }

                        ToastUtils.showShort("已删除");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }

    /**
     * 删除所有图片
     */
    private void delAllPic() {
        // Sends one FileDel request per stored path in the script, plan, photo and sign-in lists.
        // Each success shows its own toast, so several toasts can appear. The lists and slot views
        // are not cleared.
        iv_pic.setVisibility(View.VISIBLE);
        for (int i = 1; i < list_script_url.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("imgPath", list_script_url.get(i));
            BaseRequestParams params = new BaseRequestParams(Config.FileDel, map);
            params.addHeader("type", "6");
            XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
                @Override
                public void successEnd(String Json) {
                    try {
                        JSONObject jsonObject = new JSONObject(Json);
                        if (jsonObject.getInt("status") == 0) {
                            ToastUtils.showShort("已全部删除");
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    super.onError(throwable, b);
                }
            });
        }

        for (int i = 1;i<list_plan_url.size();i++){
            Map<String, Object> map = new HashMap<>();
            map.put("imgPath", list_plan_url.get(i));
            BaseRequestParams params = new BaseRequestParams(Config.FileDel, map);
            params.addHeader("type", "6");
            XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
                @Override
                public void successEnd(String Json) {
                    try {
                        JSONObject jsonObject = new JSONObject(Json);
                        if (jsonObject.getInt("status") == 0) {
                            ToastUtils.showShort("已全部删除");
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    super.onError(throwable, b);
                }
            });
        }

        // The photo and sign-in lists have no placeholder, so these loops start at index 0.
        for (int i = 0;i<picUrl.size();i++){
            Map<String, Object> map = new HashMap<>();
            map.put("imgPath", picUrl.get(i));
            BaseRequestParams params = new BaseRequestParams(Config.FileDel, map);
            params.addHeader("type", "6");
            XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
                @Override
                public void successEnd(String Json) {
                    try {
                        JSONObject jsonObject = new JSONObject(Json);
                        if (jsonObject.getInt("status") == 0) {
                            ToastUtils.showShort("已全部删除");
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    super.onError(throwable, b);
                }
            });
        }

        for (int i = 0;i<signUrl.size();i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("imgPath", signUrl.get(i));
            BaseRequestParams params = new BaseRequestParams(Config.FileDel, map);
            params.addHeader("type", "6");
            XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
                @Override
                public void successEnd(String Json) {
                    try {
                        JSONObject jsonObject = new JSONObject(Json);
                        if (jsonObject.getInt("status") == 0) {
                            ToastUtils.showShort("已全部删除");
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    super.onError(throwable, b);
                }
            });
        }
    }

    /**
     * super.onBackPressed() runs first and finishes the activity. The delete requests are then
     * sent from this still-live object.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        delAllPic();
    }

    // 上传图片
    private void subImageDate(String filePath) {
        // Uploads one file as the multipart field file. On status 0 the returned data string, a
        // stored path, goes to the list picked by pic_from, and the slot views are refreshed in
        // the same pattern delPic uses.
        BaseRequestParams params = new BaseRequestParams(Config.FileUpload);
        params.setMultipart(true);
        params.setAsJsonContent(true);
        params.setHeader("type", "6");
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("file", new File(filePath)));
        // 上传多个文件，可加多个
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        showLoadingDialog("图片上传中...");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String Json) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    if (jsonObject.getInt("status") == 0) {
                        String data = jsonObject.getString("data");
                        // Only the third photo hides the add button; with one or two photos the
                        // button keeps its current state.
                        if (pic_from == 0) {
                            picUrl.add(data);
                            if (picUrl.size() == 1) {
                                ivPic1.setVisibility(View.VISIBLE);
                                ivPic2.setVisibility(View.GONE);
                                ivPic3.setVisibility(View.GONE);
                                Glide.with(mcontext).load(picUrl.get(0)).override(340,340).into(im1);
                            } else if (picUrl.size() == 2) {
                                ivPic1.setVisibility(View.VISIBLE);
                                ivPic2.setVisibility(View.VISIBLE);
                                ivPic3.setVisibility(View.GONE);
                                Glide.with(mcontext).load(picUrl.get(0)).override(340,340).into(im1);
                                Glide.with(mcontext).load(picUrl.get(1)).override(340,340).into(im2);
                            } else if (picUrl.size() == 3) {
                                ivPic1.setVisibility(View.VISIBLE);
                                ivPic2.setVisibility(View.VISIBLE);
                                ivPic3.setVisibility(View.VISIBLE);
                                iv_pic.setVisibility(View.GONE);
                                Glide.with(mcontext).load(picUrl.get(0)).override(340,340).into(im1);
                                Glide.with(mcontext).load(picUrl.get(1)).override(340,340).into(im2);
                                Glide.with(mcontext).load(picUrl.get(2)).override(340,340).into(im3);
                            }else {
                                ivPic1.setVisibility(View.GONE);
                                ivPic2.setVisibility(View.GONE);
                                ivPic3.setVisibility(View.GONE);
                            }
                        } else if (pic_from == 1) {
                            signUrl.add(data);
                            if (signUrl.size() == 1) {
                                iv_pic_register1.setVisibility(View.VISIBLE);
                                iv_pic_register2.setVisibility(View.GONE);
                                iv_pic_register3.setVisibility(View.GONE);
                                Glide.with(mcontext).load(signUrl.get(0)).override(340,340).into(im4);
                            } else if (signUrl.size() == 2) {
                                iv_pic_register1.setVisibility(View.VISIBLE);
                                iv_pic_register2.setVisibility(View.VISIBLE);
                                iv_pic_register3.setVisibility(View.GONE);
                                Glide.with(mcontext).load(signUrl.get(0)).override(340,340).into(im4);
                                Glide.with(mcontext).load(signUrl.get(1)).override(340,340).into(im5);
                            } else if (signUrl.size() == 3) {
                                iv_pic_register1.setVisibility(View.VISIBLE);
                                iv_pic_register2.setVisibility(View.VISIBLE);
                                iv_pic_register3.setVisibility(View.VISIBLE);
                                iv_pic_register.setVisibility(View.GONE);
                                Glide.with(mcontext).load(signUrl.get(0)).override(340,340).into(im4);
                                Glide.with(mcontext).load(signUrl.get(1)).override(340,340).into(im5);
                                Glide.with(mcontext).load(signUrl.get(2)).override(340,340).into(im6);
                            }else {
                                iv_pic_register1.setVisibility(View.GONE);
                                iv_pic_register2.setVisibility(View.GONE);
                                iv_pic_register3.setVisibility(View.GONE);
                            }
                        } else if (pic_from == 2) {
                            list_script_url.add(data);
                            scriptAdapter.notifyDataSetChanged();
                        } else if (pic_from == 3) {
                            list_plan_url.add(data);
                            planAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    dissLoadingDialog();
                    ToastUtils.showShort("图片上传失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dissLoadingDialog();
                ToastUtils.showShort("图片上传失败！");
                super.onError(throwable, b);
            }
        });
    }

    /**
     * 上传视频文件
     *
     * @param filePath 文件路径
     */
    final void subVideoDate(String filePath) {
        // Unlike the image upload, this request also sets a JSON body of type "1" after the
        // multipart body, and it uses addHeader. On status 0 the path is appended. A non-zero
        // status shows a fixed failure toast rather than the server's msg.
        Map<String, Object> map = new HashMap<>();
        map.put("type","1");
        BaseRequestParams params = new BaseRequestParams(Config.FileUpload);
        params.setMultipart(true);
        params.setAsJsonContent(true);
        params.addHeader("type", "6");
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("file", new File(filePath)));
        // 上传多个文件，可加多个
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        params.setBodyContent(GsonUtils.toJson(map));
        showLoadingDialog("视频上传中...");
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String Json) {
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    if (jsonObject.getInt("status") == 0) {
                        list_video_url.add(jsonObject.getString("data"));
                        adapter.notifyDataSetChanged();
                        if (list_video_url.size()==3) bt_up_video.setVisibility(View.GONE);
                        else bt_up_video.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort("视频上传失败！");
                    }
                } catch (JSONException e) {
                    dissLoadingDialog();
                    ToastUtils.showShort("视频上传失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dissLoadingDialog();
                ToastUtils.showShort("文件上传失败！");
                super.onError(throwable, b);
            }
        });
    }

    // 优化图片
    private void luBanImage(String filePath) {
        // ignoreBy(300) leaves files under 300 KB uncompressed. The filter rejects empty paths and
        // paths ending in .gif, and it warns the user about gifs. On success the output is sent to
        // UCrop with a fresh crop path, and the crop result returns to onActivityResult under
        // UCrop.REQUEST_CROP.
        Luban.with(this).load(new File(filePath)).ignoreBy(300).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                if (path.toLowerCase().endsWith(".gif"))
                    ToastUtils.showShort("请不要选择gif动图！");
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Only an existing regular file is cropped. A missing output or a directory ends
                // the chain with a toast.
                if (file.exists() && !file.isDirectory()) {
                    cropImagePath = HeaderImageUtil.getCropImageFilePath(mcontext);
                    File cropFile = new File(cropImagePath);
                    UCrop uCrop = UCrop.of(Uri.fromFile(file), Uri.fromFile(cropFile));//第一个参数是待裁剪的图片，第二个参数是裁剪后的图片
                    UCrop.Options options = new UCrop.Options();//进行样式配置和剪切比例设置
                    // 缩放、旋转、全部
                    options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                    //设置裁剪图片可操作的手势
                    options.setToolbarColor(Color.parseColor("#5C66FF"));
                    //设置toolbar颜色
                    options.setToolbarTitle("图片裁剪");
                    //设置toolbar的标题
                    options.setToolbarWidgetColor(Color.WHITE);
                    //标题字的颜色以及按钮颜色
                    options.setStatusBarColor(Color.parseColor("#5C66FF"));
                    //设置状态栏颜色
                    options.setFreeStyleCropEnabled(true);
                    uCrop.withOptions(options);
                    // A 9:9 ratio gives a square starting frame. Free-style cropping, enabled
                    // above, lets the user resize it away from square.
                    uCrop.withAspectRatio(9f, 9f);
                    uCrop.start(mcontext, UCrop.REQUEST_CROP);//设置加载activity的context
                } else {
                    ToastUtils.showShort("图片上传优化失败，请重新上传！");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure ends the chain here. Nothing is uploaded, and pic_from
                // keeps its value.
                ToastUtils.showShort("图片上传优化失败，请重新上传！");
            }
        }).launch();

    }

    @OnClick(R.id.tv_time)
    public void showTimePick() {

        // Writes the chosen date into tv_time as yyyy-MM-dd. submit sends this text as date, and
        // it treats the literal 选择时间 as no date chosen.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tv_time.setText(format.format(date));
            }
        }).build();
        pvTime.show();
    }

    /**
     * Vertical list of uploaded video paths.
     */
    private void bindData() {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(manager);
        adapter = new DrillVideoAdapter(R.layout.item_drill_video_url, list_video_url);
        recyclerView.setAdapter(adapter);
        // Any child click the adapter reports removes that entry locally and shows the upload
        // button again. No FileDel request is sent for videos.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                list_video_url.remove(position);
                adapter.notifyItemRemoved(position);
                bt_up_video.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing that check's own toast;
     * only then does it post the record. The checks are: at least three photos, at least one
     * sign-in sheet, at least one real script path and one real plan path, a chosen date, a place
     * and a name. Videos are optional, so videoUrl may be an empty string.
     */
    private void submit() {
        if (picUrl.size() < 3) {
            ToastUtils.showShort("请上传不少于三张应急演练的照片");
            return;
        }
        if (signUrl.size() < 1) {
            ToastUtils.showShort("请上传签到表");
            return;
        }
        // A size of 2 means the placeholder plus one path.
        if (list_script_url.size() < 2) {
            ToastUtils.showShort("请上传演练方案（脚本）");
            return;
        }
        if (list_plan_url.size() < 2) {
            ToastUtils.showShort("请上传演练总结");
            return;
        }
        if ("选择时间".equals(tv_time.getText().toString())) {
            ToastUtils.showShort("请选择时间");
            return;
        }
        if (StringUtils.isEmpty(ed_address.getText().toString().trim())) {
            ToastUtils.showShort("请输入演练地点");
            return;
        }
        if (StringUtils.isEmpty(ed_name.getText().toString().trim())) {
            ToastUtils.showShort("请输入演练名称");
            return;
        }
        // Joining leaves a trailing comma; for example, [a, b] becomes "a,b,".
        picUrls = "";
        for (String url :picUrl){
            picUrls+=url+",";
        }
        signUrls = "";
        for (String url :signUrl){
            signUrls+=url+",";
        }
        // The plan list feeds schemeUrl and the script list feeds scriptUrl.
        schemeUrl = "";
        // The placeholder at index 0 is skipped so it is not sent as a path. The lists keep it,
        // so a submit the server refuses can be sent again unchanged.
        for (String url :list_plan_url.subList(1, list_plan_url.size())){
            schemeUrl+=url+",";
        }
        scriptUrl = "";
        for (String url :list_script_url.subList(1, list_script_url.size())){
            scriptUrl+=url+",";
        }
        videoUrl = "";
        for (String url :list_video_url){
            videoUrl+=url+",";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("date",tv_time.getText().toString());
        // Name and place are trimmed and passed through Utils.replaceBlank before sending. type is
        // sent as the int chosen by the spinner.
        map.put("name", Utils.replaceBlank(ed_name.getText().toString().trim()));
        map.put("type", type);
        // entId is read from the stored user info.
        map.put("entId", UserInfoSP.getEntId(mcontext));
        map.put("schemeUrl",schemeUrl);
        map.put("scriptUrl",scriptUrl);
        map.put("videoUrl",videoUrl);
        map.put("place", Utils.replaceBlank(ed_address.getText().toString().trim()));
        map.put("picUrl",picUrls);
        map.put("signUrl",signUrls);

        BaseRequestParams params = new BaseRequestParams(Config.InsertEntEmergencyDrill, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String Json) {
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    // Only status 0 closes the form, and that path does not call delAllPic. The
                    // server's msg is shown in either case.
                    if (jsonObject.getInt("status") == 0) {
                        finish();
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }

    /**
     * Dispatches the results of the image chain. A gallery pick or a camera capture goes to
     * compression, a finished crop goes to upload, and a crop error is reported.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理相册选择图片
        if (requestCode == Grelly_REQUEST_CODE) {
            if (data != null && data.getData() != null) {
                final Uri uri = data.getData();
                final String filePath = HeaderImageUtil.getRealFilePath(mcontext, uri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        luBanImage(filePath);
                    }
                });
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    luBanImage(mTempPhotoPath);
                }
            });
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file's Uri is turned back into a path because subImageDate uploads a
            // File.
            Uri uri = UCrop.getOutput(data);//在这里获取了剪切后的照片的Uri，
            String filePath = HeaderImageUtil.getRealFilePath(mcontext, uri);
            subImageDate(filePath);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable error = UCrop.getError(data);
            if (error != null) {
                if (!StringUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showShort(error.getMessage());
                } else {
                    ToastUtils.showShort("图片裁剪失败");
                }
            } else {
                ToastUtils.showShort("图片裁剪失败");
            }
        }
    }
}
