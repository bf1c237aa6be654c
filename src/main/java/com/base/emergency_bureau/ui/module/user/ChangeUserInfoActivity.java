/*
 * Lets a signed-in user view and edit profile fields and replace the avatar. The fields are
 * department and post at two levels, education, a title text and a start date. Changes are saved
 * to the server and to UserInfoSP. Loading is chained: initView requests top-level departments,
 * whose callback requests top-level posts, whose callback runs bindData, so stored values are
 * applied only after both first-level spinners had their chance to fill. An avatar change runs
 * through the gallery or camera, then Luban compression, then UCrop, then an upload whose success
 * calls submit.
 */
package com.base.emergency_bureau.ui.module.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.ChoosePicUpTypeDialog;
import com.base.emergency_bureau.ui.bean.EntDepartListBean;
import com.base.emergency_bureau.utils.GlideLoderUtil;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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

// 修改个人信息
public class ChangeUserInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.entNameEt)
    TextView entNameEt;
    @BindView(R.id.ed_bumen1)
    NiceSpinner ed_bumen1;
    @BindView(R.id.ed_bumen2)
    NiceSpinner ed_bumen2;
    @BindView(R.id.postEt)
    NiceSpinner postEt;
    @BindView(R.id.postEt2)
    NiceSpinner postEt2;
    @BindView(R.id.educationEt)
    NiceSpinner educationEt;
    @BindView(R.id.idCardEt)
    TextView idCardEt;
    @BindView(R.id.changeInfoBtn)
    Button changeInfoBtn;
    @BindView(R.id.ly_touxiang)
    LinearLayout ly_touxiang;

    @BindView(R.id.userHeaderImage)
    ImageView userHeaderImage;
    @BindView(R.id.et_zhicheng)
    EditText et_zhicheng;
    @BindView(R.id.tv_time)
    TextView tv_time;
    //头像dialog弹框
    private ChoosePicUpTypeDialog mimageDialog=null;
    private String headerImageURL=null;
    private String headerImageNewURL=null;

    /**
     * departId and departName hold the comma-joined pair as stored; the fields ending in 1 and 2
     * hold the first- and second-level parts. submit rebuilds the joined form from the parts, so
     * the parts are what must stay current.
     */
    private String departId, departId1, departName, departName1, departId2, departName2;
    /**
     * Same split as for departments: postId and post are the joined forms, and the 1 and 2 fields
     * are the parts that the spinner listeners and bindData keep up to date.
     */
    private String postId, postId1, postId2, post, post1, post2;

    /**
     * Data behind the spinners, indexed by spinner position: list1 and list2 are first- and
     * second-level departments, list3 and list4 are first- and second-level posts. Each list is
     * replaced only on a successful load, together with the names attached to its spinner.
     */
    private List<EntDepartListBean.DataBean> list1 = new ArrayList<>();
    private List<EntDepartListBean.DataBean> list2 = new ArrayList<>();
    private List<EntDepartListBean.DataBean> list3 = new ArrayList<>();
    private List<EntDepartListBean.DataBean> list4 = new ArrayList<>();
    /**
     * Education labels: position p is sent as educationType p+1, so index 2 sends "3", and
     * bindData maps "1" to "4" back to indexes 0 to 3.
     */
    private List<String> list5 = new LinkedList<>(Arrays.asList("初中及以下", "高中", "专科", "本科及以上"));
    /**
     * Null until bindData reads a stored value or the user picks from educationEt; submit sends it
     * as is.
     */
    private String educationType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());
        // Starts the load chain whose last step is bindData; bindData has no other caller.
        getEntDepartAll();
        ed_bumen1.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Choosing a new first-level department clears the second-level pair, so a child
                // of the previous parent is not submitted. It then loads the children of this
                // parent into ed_bumen2.
                departId1 = list1.get(position).getId()+"";
                departName1 = list1.get(position).getName();
                departId2 = "";
                departName2 = "";
                getEntDepartAll2(list1.get(position).getId());
            }
        });

        ed_bumen2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The second-level department is set only here. No default child is chosen after a
                // parent change, so departId2 stays "" until the user picks one.
                departName2 = list2.get(position).getName();
                departId2 = list2.get(position).getId()+"";
            }
        });

        postEt.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Same reset-and-load as for departments, except that getEntPostAll2 then
                // preselects the first child.
                postId1 = list3.get(position).getId()+"";
                post1 = list3.get(position).getName();
                post2 = "";
                postId2 = "";
                getEntPostAll2(list3.get(position).getId());
            }
        });

        postEt2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                postId2 = list4.get(position).getId()+"";
                post2 = list4.get(position).getName();
            }
        });

        educationEt.attachDataSource(list5);
        educationEt.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Positions are zero-based, so adding 1 and then concatenating with "" turns
                // position 0 into "1" and position 3 into "4".
                educationType = position+1+"";
            }
        });
        //头像上传弹窗
        ClickUtils.applySingleDebouncing(ly_touxiang,v -> {
            // The dialog is built on the first tap and reused after that; applySingleDebouncing
            // keeps a quick double tap from acting twice.
            if(mimageDialog==null){
                initSelectDialog();
            }
            mimageDialog.show();
        });


        ClickUtils.applySingleDebouncing(changeInfoBtn,v->{
            // Saves the current selections and texts; the avatar path sent is whatever
            // headerImageNewURL holds at that moment.
            submit();
        });
    }

    /**
     * Copies the stored profile into the views and the working fields. It runs after the
     * first-level lists are attached, so its setText calls on the spinners come after
     * attachDataSource.
     */
    private void bindData(){
        nameEt.setText(UserInfoSP.getLoginName(mcontext));
        entNameEt.setText(UserInfoSP.getEntName(mcontext));
        idCardEt.setText(UserInfoSP.getIdCard(mcontext));
        et_zhicheng.setText(UserInfoSP.getRank(mcontext));

        // A stored id outside "1" to "4" is still kept in educationType but moves the spinner to
        // no index.
        if (!StringUtils.isEmpty(UserInfoSP.getEducationId(mcontext))) {
            educationType = UserInfoSP.getEducationId(mcontext);
            if (UserInfoSP.getEducationId(mcontext).equals("1")) {
                educationEt.setSelectedIndex(0);
            } else if (UserInfoSP.getEducationId(mcontext).equals("2")) {
                educationEt.setSelectedIndex(1);
            } else if (UserInfoSP.getEducationId(mcontext).equals("3")) {
                educationEt.setSelectedIndex(2);
            } else if (UserInfoSP.getEducationId(mcontext).equals("4")) {
                educationEt.setSelectedIndex(3);
            }
        }

        // Both avatar fields start as the stored path; headerImageNewURL is the one submitted, and
        // subImageDate replaces it with the uploaded path.
        if(!StringUtils.isEmpty(UserInfoSP.getImgPath(mcontext))) {
            headerImageURL = UserInfoSP.getImgPath(mcontext);
            headerImageNewURL = UserInfoSP.getImgPath(mcontext);
            GlideLoderUtil.loadUrlWithCircle(mcontext,UserInfoSP.getImgPath(mcontext),userHeaderImage,R.mipmap.touxiang);
        }else {
            headerImageURL = null;
            headerImageNewURL = null;
        }

        departId = UserInfoSP.getDepartId(mcontext);
        departName = UserInfoSP.getDepartName(mcontext);
        // Empty parts are kept, so a stored "12," from submit() gives "12" and "", and "," (no
        // department picked) gives two empty parts. An empty string gives one empty part. More
        // than two parts matches neither branch and leaves the previous values.
        String [] departIdS = departId.split(",", -1);
        // A stored "12,34" gives departId1 "12" and departId2 "34".
        if (departIdS.length==1) {
            departId1 = departIdS[0];
            departId2 = "";
        }  else if (departIdS.length==2){
            departId1 = departIdS[0];
            departId2 = departIdS[1];
        }
        String [] departNameS = departName.split(",", -1);
        // Only spinner text is set here, not a selected index; ed_bumen2 has no data attached yet,
        // because its list loads only when a first-level item is picked.
        if (departNameS.length==1) {
            departName1 = departNameS[0];
            departName2 = "";
            ed_bumen1.setText(departName1);
        } else if (departNameS.length==2) {
            departName1 = departNameS[0];
            departName2 = departNameS[1];
            ed_bumen1.setText(departName1);
            ed_bumen2.setText(departName2);
        }
        // String.split drops trailing empty strings: a trailing comma means no second-level post.
        postId = UserInfoSP.getPostId(mcontext);
        post = UserInfoSP.getPostName(mcontext);
        // Posts use plain split: "5,9" gives two parts, while "," gives zero parts, which matches
        // neither branch and leaves postId1 and postId2 as they were.
        String [] postIdS = postId.split(",");
        if (postIdS.length==1) {
            postId1 = postIdS[0];
            postId2 = "";
        } else if (postIdS.length==2) {
            postId1 = postIdS[0];
            postId2 = postIdS[1];
        }

        // Names are handled the same way as post ids: one or two parts, and the text of each
        // spinner comes from its part.
        String [] postNameS = post.split(",");
        if (postNameS.length==1) {
            post1 = postNameS[0];
            post2 = "";
            postEt.setText(post1);
        } else if (postNameS.length==2) {
            post1 = postNameS[0];
            post2 = postNameS[1];
            postEt.setText(post1);
            postEt2.setText(post2);
        }
        // The stored start date is shown as text, and submit reads it back from tv_time as
        // factoryTime.
        tv_time.setText(UserInfoSP.getFactoryTime(mcontext));
    }

    /**
     * Loads top-level departments (parentId 0) into list1 and ed_bumen1. getEntPostAll is called
     * on success and on error alike, so the chain reaches bindData even when this request fails.
     */
    private void getEntDepartAll() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("parentId", 0);
        BaseRequestParams postParams = new BaseRequestParams(Config.GetEntDepartAll, reqParams);
        XHttpUtils.getInstance().doHttpPost(postParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // This is called before parsing, so a malformed body or a non-zero status still
                // continues the chain.
                getEntPostAll();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    // Status 0 means success; any other status shows the server's msg and leaves
                    // list1 and the spinner unchanged.
                    if (code == 0) {
                        EntDepartListBean departListBean = GsonUtils.fromJson(result, EntDepartListBean.class);
                        list1 = departListBean.getData();

                        List<String> stringList = new ArrayList<>();
                        for (EntDepartListBean.DataBean item:
                                list1) {
                            stringList.add(item.getName());
                        }
                        // Names are attached in list order, so spinner position i refers to
                        // list1.get(i) in the listener.
                        ed_bumen1.attachDataSource(stringList);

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
                getEntPostAll();
            }
        });
    }

    /**
     * Loads the children of one department into list2 and ed_bumen2. On a non-zero status, a parse
     * failure or a network error, both keep their previous contents.
     */
    private void getEntDepartAll2(int parentId) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("parentId", parentId);
        BaseRequestParams postParams = new BaseRequestParams(Config.GetEntDepartAll, reqParams);
        XHttpUtils.getInstance().doHttpPost(postParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        EntDepartListBean departListBean = GsonUtils.fromJson(result, EntDepartListBean.class);
                        list2 = departListBean.getData();

                        List<String> stringList = new ArrayList<>();
                        for (EntDepartListBean.DataBean item:
                                list2) {
                            stringList.add(item.getName());
                        }
                        ed_bumen2.attachDataSource(stringList);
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
     * Loads top-level posts into list3 and postEt, then calls bindData on success, on a non-zero
     * status, on a parse failure and on a network error alike.
     */
    private void getEntPostAll() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("parentId", 0);
        BaseRequestParams postParams = new BaseRequestParams(Config.GetEntPostAll, reqParams);
        XHttpUtils.getInstance().doHttpPost(postParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        EntDepartListBean departListBean = GsonUtils.fromJson(result, EntDepartListBean.class);
                        list3 = departListBean.getData();

                        List<String> stringList = new ArrayList<>();
                        for (EntDepartListBean.DataBean item:
                                list3) {
                            stringList.add(item.getName());
                        }
                        postEt.attachDataSource(stringList);

                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                bindData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                bindData();
            }
        });
    }

    /**
     * Loads the children of one post into list4 and postEt2, with the same status handling as the
     * other loaders.
     */
    private void getEntPostAll2(int parentId) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("parentId", parentId);
        BaseRequestParams postParams = new BaseRequestParams(Config.GetEntPostAll, reqParams);
        XHttpUtils.getInstance().doHttpPost(postParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        EntDepartListBean departListBean = GsonUtils.fromJson(result, EntDepartListBean.class);
                        list4 = departListBean.getData();

                        List<String> stringList = new ArrayList<>();
                        for (EntDepartListBean.DataBean item:
                                list4) {
                            stringList.add(item.getName());
                        }
                        postEt2.attachDataSource(stringList);
                        // Preselects the first child so that post2 and postId2 match the first
                        // attached item. With an empty list they stay "", as the postEt listener
                        // left them.
                        if (list4.size() != 0) {
                            postId2 = list4.get(0).getId()+"";
                            post2 = list4.get(0).getName();
                        }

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
     * Builds the joined forms from the parts: departName1 "A" with an empty departName2 gives
     * "A,", which bindData splits back into "A" and "". The joined values stay in the fields so
     * that the success callback stores exactly what was sent.
     */
    private void submit() {
        departName = departName1+","+departName2;
        post = post1+","+post2;
        departId = departId1+","+departId2;
        postId = postId1+","+postId2;
        Map<String, Object> reqParams = new HashMap<>();
        // All fields go in one request map; imgPath is null when no avatar is stored and none has
        // been uploaded.
        reqParams.put("id",UserInfoSP.getId(mcontext));
        reqParams.put("imgPath",headerImageNewURL);
        reqParams.put("departId",departId);
        reqParams.put("departName",departName);
        reqParams.put("postId",postId);
        reqParams.put("post",post);
        reqParams.put("educationType", educationType);
        reqParams.put("factoryTime", tv_time.getText().toString());
        reqParams.put("rank",et_zhicheng.getText().toString());
        BaseRequestParams postParams = new BaseRequestParams(Config.UpdateEntUser, reqParams);
        XHttpUtils.getInstance().doHttpPost(postParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    // On status 0 the sent values become the local profile and the screen closes.
                    // Any other status changes nothing local and only shows msg.
                    if (code == 0) {
                        UserInfoSP.setDepartId(mcontext, departId);
                        UserInfoSP.setDepartName(mcontext, departName);
                        UserInfoSP.setImgPath(mcontext, headerImageNewURL);
                        UserInfoSP.setPostId(mcontext, postId);
                        UserInfoSP.setPostName(mcontext, post);
                        UserInfoSP.setRank(mcontext, et_zhicheng.getText().toString());
                        UserInfoSP.setFactoryTime(mcontext, tv_time.getText().toString());
                        UserInfoSP.setEducationId(mcontext, educationType);
                        finish();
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

    @Override
    protected void onResumeAction() {

    }

    // 头像上传
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int STORAGE_PERMISSIONS = 4;
    /**
     * The camera output path is set when the camera is chosen and read again when the camera
     * result arrives.
     */
    private String mTempPhotoPath;
    /**
     * Request code 0 is for the gallery and 1 for the camera, while the crop uses
     * UCrop.REQUEST_CROP. onActivityResult tells the results apart by these values.
     */
    public static final int Grelly_REQUEST_CODE = 0;
    private Uri uri;
    private String imageStorePath;
    private String cropImagePath;
    /**
     * Builds the avatar source dialog: choice 0 picks an image from the gallery, and choice 1
     * takes a photo into a new file.
     */
    private void initSelectDialog() {

        mimageDialog = new ChoosePicUpTypeDialog(mcontext, new ChoosePicUpTypeDialog.OnChoseClick() {

            @Override
            public void doAfterChose(int choice) {
                switch (choice) {//选择传图片方式 0:相册  1：相机
                    case 0:
                        Intent intentFormGallery = new Intent(Intent.ACTION_PICK, null);
                        intentFormGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentFormGallery, Grelly_REQUEST_CODE);
                        break;
                    case 1:
                        mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {   intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(mcontext, "com.base.emergency_bureau.fileProvider",
                                    new File(mTempPhotoPath));//通过FileProvider创建一个content类型的Uri
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(new File(mTempPhotoPath));
                        }
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        // EXTRA_OUTPUT makes the camera write the full image to mTempPhotoPath
                        // rather than return it in the Intent, which is why the camera branch
                        // reads that path.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        mcontext.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /*
     * Here is using Luban to compress picture.
     */
    private void luBanImage(String filePath) {
        // Compresses the chosen file with Luban, then opens UCrop on the compressed result.
        // ignoreBy(300) sets the size in KB below which no compression is done. The filter rejects
        // an empty path or a GIF, and shows a toast for a GIF.
        Luban.with(this)
                .load(new File(filePath))
                .ignoreBy(300)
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

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The crop writes to a fresh path from HeaderImageUtil. The 9:9 ratio
                        // starts the frame square, though free-style cropping still lets the user
                        // reshape it.
                        if (file.exists() && !file.isDirectory()) {
                            cropImagePath = HeaderImageUtil.getCropImageFilePath(mcontext);
                            File cropFile = new File(cropImagePath);

                            Uri destinationUri = Uri.fromFile(cropFile);
                            UCrop crop =
                                    UCrop.of(Uri.fromFile(file), destinationUri);
                            UCrop.Options options = new UCrop.Options();
                            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                            options.setToolbarColor(Color.parseColor("#5C66FF"));
                            options.setToolbarTitle("图片裁剪");
                            options.setToolbarWidgetColor(Color.WHITE);
                            options.setStatusBarColor(Color.parseColor("#5C66FF"));
                            options.setFreeStyleCropEnabled(true);
                            crop.withOptions(options);
                            crop.withAspectRatio(9, 9);
                            // The crop result comes back to onActivityResult under
                            // UCrop.REQUEST_CROP.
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
     * Routes results by request code: the gallery and camera feed luBanImage, a successful crop is
     * uploaded through subImageDate, and a UCrop error shows its message. The gallery branch
     * checks only that a Uri came back, not the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Grelly_REQUEST_CODE) {
            if (data != null && data.getData() != null) {
                Uri imageUri = data.getData();
                // Turns the content Uri into a file path, because luBanImage builds a File from a
                // path.
                imageStorePath = HeaderImageUtil.getRealFilePath(
                        mcontext, imageUri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        luBanImage(imageStorePath);

                    }
                });
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    luBanImage(mTempPhotoPath);
                }
            });
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri cropResultUri = UCrop.getOutput(data);
            // The cropped image's path is what gets uploaded; the server path replaces it only
            // after the upload succeeds.
            String upfilePath_crop = HeaderImageUtil.getRealFilePath(mcontext,cropResultUri);
            subImageDate(upfilePath_crop);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                if (!StringUtils.isEmpty(cropError.getMessage()))
                    ToastUtils.showShort(cropError.getMessage());
                else
                    ToastUtils.showShort("图片裁剪失败");
            } else {
                ToastUtils.showShort("图片裁剪失败");
            }
        }
    }

    /**
     * The "headUrl" preferences keep, under "url", a server path of an uploaded avatar, which
     * delImageDate reads for its delete request. editor is assigned in delImageDate, and
     * subImageDate uses it afterwards.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Sends a delete request for the stored path when it is non-empty. The reply only shows toasts
     * and changes no state here.
     */
    private void delImageDate() {

        sharedPreferences = getSharedPreferences("headUrl", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        String url = sharedPreferences.getString("url", "");

        if (!url.equals("")) {
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("imgPath",url);
            BaseRequestParams postParams = new BaseRequestParams(Config.FileDel, reqParams);
            // The same type header "1" is sent here and on upload.
            postParams.addHeader("type","1");
            XHttpUtils.getInstance().doHttpPost(postParams, new BaseRequestCallBack() {
                @Override
                public void successEnd(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("status");
                        if (code == 0) {
                            ToastUtils.showShort("删除更新");
                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showShort(msg);
                        }
                    } catch (JSONException e) {
                        dissLoadingDialog();
                        ToastUtils.showShort("删除更新！");
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dissLoadingDialog();
                    ToastUtils.showShort("删除错误！");
                    super.onError(ex, isOnCallback);
                }
            });
        }
    }

    /**
     * Uploads the cropped file as the multipart field "file" and shows a loading dialog. On status
     * 0 it takes the new server path from data, shows the local file as preview and calls submit
     * to save the profile with that path. Every failure path dismisses the dialog and shows a
     * toast.
     */
    private void subImageDate(String upFilePath) {
        HashMap<String, Object> reqParams = new HashMap<>();
        BaseRequestParams postParams = new BaseRequestParams(Config.FileUpload, reqParams);
        postParams.setMultipart(true);// 有上传文件时使用multipart表单,否则上传原始文件流.
        postParams.setAsJsonContent(true);
        postParams.addHeader("type","1");
        List<KeyValue> list = new ArrayList<KeyValue>();
        File file = new File(upFilePath);
        KeyValue fileKV = new KeyValue("file",file);
        list.add(fileKV);
        postParams.setRequestBody(new MultipartBody(list, "UTF-8"));
        showLoadingDialog("人脸图像上传中...");

        XHttpUtils.getInstance().doHttpPost(postParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("status");
                    if (code == 0) {
                        // The old avatar is deleted only once the new one is uploaded. This must run
                        // before editor.clear(), because delImageDate is what assigns editor. It
                        // also reads the stored "url" synchronously, so the delete request keeps the
                        // old path even though the preference is wiped right after.
                        delImageDate();
                        editor.clear();
                        editor.commit();
                        // "url" is written only when headerImageNewURL was already set. With no
                        // earlier avatar, the first upload leaves "url" empty after the clear
                        // above. Here headerImageURL takes the previous path.
                        if(headerImageNewURL != null) {
                            headerImageURL = headerImageNewURL;
                            editor.putString("url",jsonObject.getString("data"));
                            editor.commit();
                        }

                        // From here on, submit sends the uploaded server path as imgPath.
                        headerImageNewURL = jsonObject.getString("data");

                        // The preview loads from the local cropped file, not from the server path.
                        GlideLoderUtil.loadUrlWithCircle(mcontext,upFilePath,userHeaderImage,R.drawable.head_image);
                        // Saves the whole profile at once, so uploading an avatar also saves any
                        // other edits on screen.
                        submit();
                    } else {
                        dissLoadingDialog();
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    dissLoadingDialog();
                    ToastUtils.showShort("人脸图像上传失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dissLoadingDialog();
                ToastUtils.showShort("人脸图像上传失败！");
                super.onError(ex, isOnCallback);
            }
        });
    }
    /**
     * Builds a new date picker on each tap. The chosen date is written as a four-digit year, month
     * and day with dashes, the form submit sends as factoryTime.
     */
    @OnClick(R.id.tv_time)
    public void showTimePick(){
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                tv_time.setText(format.format(date));
            }
        })
                .build();
        pvTime.show();
    }
}
