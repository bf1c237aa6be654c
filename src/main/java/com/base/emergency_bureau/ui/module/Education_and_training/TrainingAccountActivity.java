/*
 * Collects a training record (a name, one of two training types, a head count, start and end
 * times, and three photo groups of up to three images each for training content, the sign-in sheet
 * and the scene) and posts it to the server. Each photo goes from camera capture to Luban
 * compression, then a UCrop square crop, then a multipart upload. The returned URL is appended to
 * its group's list, and that group's slots are redrawn from the list. The field pathLocal, set
 * when a group's add button is tapped, carries the target group across these separate activity
 * results, so a tap on another group before the crop returns sends the photo to that newer group.
 * Deleting a slot removes its URL locally and asks the server to delete the file, and leaving
 * through either back path asks the server to delete every uploaded URL.
 */
package com.base.emergency_bureau.ui.module.Education_and_training;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.view.DeleteImageView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ClickUtils;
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

/**
 * Slots ivPic1-3, ivPic4-6 and ivPic7-9 mirror listLurkingPerilUrl, listSignInPicUrl and
 * listScenePicUrl index for index. iv_pic, ivPicBg2 and ivPicBg3 are the add buttons of those
 * groups, and each is hidden once its group holds three URLs.
 */
public class TrainingAccountActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.f_title)
    FrameLayout fTitle;
    @BindView(R.id.ed_traing_name)
    EditText edTraingName;
    /**
     * Spinner filled from listTrainingType; the selected index plus one is stored in
     * lurkingPerilLevel and sent as trainType.
     */
    @BindView(R.id.nsp_level)
    NiceSpinner nsp_level;
    /**
     * Inner image views of the nine DeleteImageView slots, fetched once in initView. Glide draws
     * thumbnails into these, while visibility is toggled on the outer slot views.
     */
    private ImageView im1;
    private ImageView im2;
    private ImageView im3;
    private ImageView im4;
    private ImageView im5;
    private ImageView im6;
    private ImageView im7;
    private ImageView im8;
    private ImageView im9;
    @BindView(R.id.iv_pic_1)
    DeleteImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    DeleteImageView ivPic2;
    @BindView(R.id.iv_pic_3)
    DeleteImageView ivPic3;
    @BindView(R.id.iv_pic_4)
    DeleteImageView ivPic4;
    @BindView(R.id.iv_pic_5)
    DeleteImageView ivPic5;
    @BindView(R.id.iv_pic_6)
    DeleteImageView ivPic6;
    @BindView(R.id.iv_pic_7)
    DeleteImageView ivPic7;
    @BindView(R.id.iv_pic_8)
    DeleteImageView ivPic8;
    @BindView(R.id.iv_pic_9)
    DeleteImageView ivPic9;
    @BindView(R.id.ed_person_counter)
    EditText edPersonCounter;
    /**
     * Both time labels start with the current minute, and their text is sent unchanged as
     * startTime and endTime, so the display format is also the wire format.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_pic_bg_2)
    ImageView ivPicBg2;
    @BindView(R.id.iv_pic_bg_3)
    ImageView ivPicBg3;

    /**
     * The order of the entries fixes the trainType code: the first entry gives 1 and the second
     * gives 2.
     */
    private List<String> listTrainingType = new LinkedList<>(Arrays.asList("三级安全教育", "日常培训"));
    /**
     * The trainType sent by submit. It starts at 1 to match the spinner's first entry, which is
     * shown before any selection is made.
     */
    private int lurkingPerilLevel = 1;
    /**
     * Result code checked in onActivityResult; if the result intent carries a URI, it is resolved
     * to a file path and fed into the same compress-and-crop chain as camera photos.
     */
    public static final int Grelly_REQUEST_CODE = 0;// 图库
    private ChoosePicUpTypeDialog mimageDialog = null;
    /**
     * Output URI last handed to the camera: a FileProvider content URI on API 24 and above, and a
     * file URI below that.
     */
    private Uri uri;
    /**
     * Path of the file the camera is told to write. It is read back after the capture result
     * because, with EXTRA_OUTPUT set, the result intent need not carry the image.
     */
    private String mTempPhotoPath;
    private static final int CAMERA_REQUEST_CODE = 1;// 拍照
    private static final int STORAGE_PERMISSIONS = 4;
    private String imageStorePath;
    /**
     * Target group of the photo being processed: 1 for content, 2 for sign-in, 3 for scene, and 0
     * before any tap. It is set on tap, read when the crop result arrives, and passed to
     * subImageDate.
     */
    private int pathLocal = 0;
    /**
     * Uploaded URLs per group, kept in upload order. Index i matches slot i of the group, and
     * these lists are the source for submit, delPic and delAllPic.
     */
    List<String> listLurkingPerilUrl = new ArrayList<>();
    List<String> listSignInPicUrl = new ArrayList<>();
    List<String> listScenePicUrl = new ArrayList<>();
    /**
     * Comma-joined strings built by submit. lurkingPerilUrl also briefly holds each freshly
     * uploaded URL inside subImageDate, which is why submit resets all three before joining.
     */
    private String lurkingPerilUrl;
    private String stringSignInPicUrl;
    private String stringScenePicUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_account;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // Pre-fills both time labels with the current minute, so they hold a value even if the
        // user never opens a picker.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tv_time.setText(simpleDateFormat.format(System.currentTimeMillis()));
        tvTimeEnd.setText(simpleDateFormat.format(System.currentTimeMillis()));

        // Caches the inner image views once, so that delPic and subImageDate can load thumbnails
        // without looking them up again.
        im1 = ivPic1.getImg();
        im2 = ivPic2.getImg();
        im3 = ivPic3.getImg();
        im4 = ivPic4.getImg();
        im5 = ivPic5.getImg();
        im6 = ivPic6.getImg();
        im7 = ivPic7.getImg();
        im8 = ivPic8.getImg();
        im9 = ivPic9.getImg();
        // Each delete listener passes a fixed global slot index from 0 to 8. delPic maps 0-2, 3-5
        // and 6-8 onto the three URL lists.
        ivPic1.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(0);
            }
        });
        ivPic2.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(1);
            }
        });
        ivPic3.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(2);
            }
        });
        ivPic4.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(3);
            }
        });
        ivPic5.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(4);
            }
        });
        ivPic6.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(5);
            }
        });
        ivPic7.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(6);
            }
        });
        ivPic8.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(7);
            }
        });
        ivPic9.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPic(8);
            }
        });
        // The title back button releases every uploaded file on the server and then closes without
        // submitting anything.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAllPic();
                finish();
            }
        });

        nsp_level.attachDataSource(listTrainingType);
        nsp_level.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Position 0 gives 1 and position 1 gives 2, keeping trainType one-based.
                lurkingPerilLevel = position + 1;
            }
        });

        // Debounced so that a rapid double tap opens the camera only once. pathLocal 1 routes the
        // resulting photo to the content group.
        ClickUtils.applySingleDebouncing(iv_pic, view -> {
            pathLocal = 1;
            // 跳转相机
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(TrainingAccountActivity.this.mcontext);
            Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From API 24, passing a file URI to another app throws FileUriExposedException, so a
            // FileProvider content URI is used with read permission granted. The authority string
            // must match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(
                        this.mcontext,
                        "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            intents.putExtra("outputFormat", Bitmap
                    .CompressFormat.JPEG.toString());
            // EXTRA_OUTPUT makes the camera save to uri, so onActivityResult works from
            // mTempPhotoPath rather than from the result intent.
            intents.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intents, CAMERA_REQUEST_CODE);
        });
        // Same capture flow, with pathLocal 2 sending the photo to the sign-in sheet group.
        ClickUtils.applySingleDebouncing(ivPicBg2, view -> {
            pathLocal = 2;
            // 跳转相机
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(TrainingAccountActivity.this.mcontext);
            Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(
                        this.mcontext,
                        "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            intents.putExtra("outputFormat", Bitmap
                    .CompressFormat.JPEG.toString());
            intents.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intents, CAMERA_REQUEST_CODE);
        });

        // Same capture flow, with pathLocal 3 sending the photo to the scene group.
        ClickUtils.applySingleDebouncing(ivPicBg3, view -> {
            pathLocal = 3;
            // 跳转相机
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(TrainingAccountActivity.this.mcontext);
            Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(
                        this.mcontext,
                        "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            intents.putExtra("outputFormat", Bitmap
                    .CompressFormat.JPEG.toString());
            intents.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intents, CAMERA_REQUEST_CODE);
        });

        // Debounced so that one tap sends only one insert request.
        ClickUtils.applySingleDebouncing(bt_submit, view -> {
            submit();
        });

    }


    /**
     * Removes the URL at a global slot position from its group, redraws all three groups from
     * their lists, then asks the server to delete the file. Example: position 4 is neither at most
     * 2 nor at least 6, so it takes listSignInPicUrl index 1, and the URL at index 2 shifts down
     * and is redrawn into im5. The position must name an existing entry, or get throws
     * IndexOutOfBoundsException.
     */
    private void delPic(final int position) {
        Map<String, Object> param = new HashMap<>();
        if (position <= 2) {
            param.put("imgPath", listLurkingPerilUrl.get(position));
            listLurkingPerilUrl.remove(position);
        } else if (position >= 6) {
            param.put("imgPath", listScenePicUrl.get(position - 6));
            listScenePicUrl.remove(position - 6);
        } else {
            param.put("imgPath", listSignInPicUrl.get(position - 3));
            listSignInPicUrl.remove(position - 3);
        }

        // Redraws from the shortened list. With one or two URLs the add button reappears and the
        // extra slots hide; with three it stays hidden; with none, all three slots hide and the
        // add button's visibility is left as it was.
        if (listLurkingPerilUrl.size() == 1) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0))
                    .override(340, 340).into(im1);
        } else if (listLurkingPerilUrl.size() == 2) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0))
                    .override(340, 340).into(im1);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(1))
                    .override(340, 340).into(im2);
        } else if (listLurkingPerilUrl.size() == 3) {
            ivPic1.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.VISIBLE);
            ivPic3.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(0))
                    .override(340, 340).into(im1);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(1))
                    .override(340, 340).into(im2);
            Glide.with(mcontext).load(listLurkingPerilUrl.get(2))
                    .override(340, 340).into(im3);
        } else {
            ivPic1.setVisibility(View.GONE);
            ivPic2.setVisibility(View.GONE);
            ivPic3.setVisibility(View.GONE);
        }


        // Same redraw for the sign-in group, whose slots are 4-6 and whose add button is ivPicBg2.
        if (listSignInPicUrl.size() == 1) {
            ivPic4.setVisibility(View.VISIBLE);
            ivPic5.setVisibility(View.GONE);
            ivPic6.setVisibility(View.GONE);
            ivPicBg2.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listSignInPicUrl.get(0))
                    .override(340, 340).into(im4);
        } else if (listSignInPicUrl.size() == 2) {
            ivPic4.setVisibility(View.VISIBLE);
            ivPic5.setVisibility(View.VISIBLE);
            ivPic6.setVisibility(View.GONE);
            ivPicBg2.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listSignInPicUrl.get(0))
                    .override(340, 340).into(im4);
            Glide.with(mcontext).load(listSignInPicUrl.get(1))
                    .override(340, 340).into(im5);
        } else if (listSignInPicUrl.size() == 3) {
            ivPic4.setVisibility(View.VISIBLE);
            ivPic5.setVisibility(View.VISIBLE);
            ivPic6.setVisibility(View.VISIBLE);
            ivPicBg2.setVisibility(View.GONE);
            Glide.with(mcontext).load(listSignInPicUrl.get(0))
                    .override(340, 340).into(im4);
            Glide.with(mcontext).load(listSignInPicUrl.get(1))
                    .override(340, 340).into(im5);
            Glide.with(mcontext).load(listSignInPicUrl.get(2))
                    .override(340, 340).into(im6);
        } else {
            ivPic4.setVisibility(View.GONE);
            ivPic5.setVisibility(View.GONE);
            ivPic6.setVisibility(View.GONE);
        }


        // Same redraw for the scene group, whose slots are 7-9 and whose add button is ivPicBg3.
        if (listScenePicUrl.size() == 1) {
            ivPic7.setVisibility(View.VISIBLE);
            ivPic8.setVisibility(View.GONE);
            ivPic9.setVisibility(View.GONE);
            ivPicBg3.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listScenePicUrl.get(0))
                    .override(340, 340).into(im7);
        } else if (listScenePicUrl.size() == 2) {
            ivPic7.setVisibility(View.VISIBLE);
            ivPic8.setVisibility(View.VISIBLE);
            ivPic9.setVisibility(View.GONE);
            ivPicBg3.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(listScenePicUrl.get(0))
                    .override(340, 340).into(im7);
            Glide.with(mcontext).load(listScenePicUrl.get(1))
                    .override(340, 340).into(im8);
        } else if (listScenePicUrl.size() == 3) {
            ivPic7.setVisibility(View.VISIBLE);
            ivPic8.setVisibility(View.VISIBLE);
            ivPic9.setVisibility(View.VISIBLE);
            ivPicBg3.setVisibility(View.GONE);
            Glide.with(mcontext).load(listScenePicUrl.get(0))
                    .override(340, 340).into(im7);
            Glide.with(mcontext).load(listScenePicUrl.get(1))
                    .override(340, 340).into(im8);
            Glide.with(mcontext).load(listScenePicUrl.get(2))
                    .override(340, 340).into(im9);
        } else {
            ivPic7.setVisibility(View.GONE);
            ivPic8.setVisibility(View.GONE);
            ivPic9.setVisibility(View.GONE);
        }

        // The server delete runs after the local removal, and its outcome never puts the URL back.
        // Header type 5 matches the one sent with the upload.
        BaseRequestParams requestParams = new BaseRequestParams(Config.FileDel, param);
        requestParams.addHeader("type", "5");
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Status 0 means the server deleted the file; any other status shows the
                    // server's msg instead.
                    if (object.getInt("status") == 0) {
                        ToastUtils.showShort("已删除");
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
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
     * Sends one FileDel request per uploaded URL, in content, scene, then sign-in order. Each
     * request reports through its own callback, so several photos produce several toasts. The
     * lists themselves are left unchanged.
     */
    private void delAllPic() {
        for (int i = 0; i < listLurkingPerilUrl.size(); i++) {
            Map<String, Object> param = new HashMap<>();
            param.put("imgPath", listLurkingPerilUrl.get(i));
            BaseRequestParams requestParams = new BaseRequestParams(Config.FileDel, param);
            requestParams.addHeader("type", "5");
            XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
                @Override
                public void successEnd(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("status") == 0) {
                            ToastUtils.showShort("已全部删除");
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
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

        for (int i = 0; i < listScenePicUrl.size(); i++) {
            Map<String, Object> param = new HashMap<>();
            param.put("imgPath", listScenePicUrl.get(i));
            BaseRequestParams requestParams = new BaseRequestParams(Config.FileDel, param);
            requestParams.addHeader("type", "5");
            XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
                @Override
                public void successEnd(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("status") == 0) {
                            ToastUtils.showShort("已全部删除");
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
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

        for (int i = 0; i < listSignInPicUrl.size(); i++) {
            Map<String, Object> param = new HashMap<>();
            param.put("imgPath", listSignInPicUrl.get(i));
            BaseRequestParams requestParams = new BaseRequestParams(Config.FileDel, param);
            requestParams.addHeader("type", "5");
            XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
                @Override
                public void successEnd(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("status") == 0) {
                            ToastUtils.showShort("已全部删除");
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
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
     * System back also asks the server to delete every uploaded file.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        delAllPic();
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * Picker columns in year, month, day, hour, minute, second order; everything but seconds is
     * shown, matching the yyyy-MM-dd HH:mm label format.
     */
    public boolean[] time_show = {true, true, true, true, true, false};

    /**
     * Each label opens its own time picker, and the chosen date is written back as yyyy-MM-dd
     * HH:mm, which is exactly the string submit sends.
     */
    @OnClick({R.id.tv_time, R.id.tv_time_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        tv_time.setText(simpleDateFormat.format(date));
                    }
                }).setType(time_show).build().show();
                break;
            case R.id.tv_time_end:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        tvTimeEnd.setText(simpleDateFormat.format(date));
                    }
                }).setType(time_show).build().show();
                break;
        }
    }

    /**
     * Validates the name, type, head count, start time and end time in that order, then requires
     * at least one URL per photo group. The first failure is shown as a toast and stops the
     * submit. If all checks pass, the groups are joined and posted with the enterprise id from
     * UserInfoSP.
     */
    private void submit() {
        if ("".equals(edTraingName.getText().toString())) {
            ToastUtils.showShort("请填写培训名称");
            return;
        }
        if (lurkingPerilLevel == -1) {
            ToastUtils.showShort("请选择培训分类");
            return;
        }
        if ("".equals(edPersonCounter.getText().toString())) {
            ToastUtils.showShort("请填写培训人数");
            return;
        }
        // Only the placeholder text is rejected. Because initView fills both labels, any formatted
        // time passes this check.
        if ("选择时间".equals(tv_time.getText().toString())) {
            ToastUtils.showShort("请选择开始时间");
            return;
        }
        if ("选择时间".equals(tvTimeEnd.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
            return;
        }

        // Reset before joining so that strings from an earlier attempt, or the upload scratch
        // value left in lurkingPerilUrl, do not leak in.
        lurkingPerilUrl = "";
        stringSignInPicUrl = "";
        stringScenePicUrl = "";
        if (listLurkingPerilUrl.size() == 0) {
            ToastUtils.showShort("请上传培训内容照片");
            return;
        } else if (listSignInPicUrl.size() == 0) {
            ToastUtils.showShort("请上传签到表图片");
            return;
        } else if (listScenePicUrl.size() == 0) {
            ToastUtils.showShort("请上传现场图片");
            return;
        } else {
            // 拼接为逗号分隔的地址串
            for (String key : listLurkingPerilUrl) {
                lurkingPerilUrl = lurkingPerilUrl + key + ",";
            }
            // Each URL was appended with a trailing comma, and the last comma is cut here: [a, b]
            // gives "a,b," and then "a,b". The emptiness checks above guarantee the loop added at
            // least one comma first.
            lurkingPerilUrl = lurkingPerilUrl.substring(0, lurkingPerilUrl.length() - 1);

            for (String key : listSignInPicUrl) {
                stringSignInPicUrl = stringSignInPicUrl + key + ",";
            }
            stringSignInPicUrl = stringSignInPicUrl.substring(0, stringSignInPicUrl.length() - 1);

            for (String key : listScenePicUrl) {
                stringScenePicUrl = stringScenePicUrl + key + ",";
            }
            stringScenePicUrl = stringScenePicUrl.substring(0, stringScenePicUrl.length() - 1);

        }

        Map<String, Object> param = new HashMap<>();
        param.put("entId", UserInfoSP.getEntId(mcontext));

        param.put("name", edTraingName.getText().toString());
        param.put("count", edPersonCounter.getText().toString());
        param.put("startTime", tv_time.getText().toString());
        param.put("endTime", tvTimeEnd.getText().toString());
        param.put("trainType", lurkingPerilLevel);

        // Key mapping: content photos go as fileUrl, scene photos as picUrl and sign-in sheets as
        // signUrl.
        param.put("fileUrl", lurkingPerilUrl);
        param.put("picUrl", stringScenePicUrl);
        param.put("signUrl", stringSignInPicUrl);

        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.InsertEntTrainAccount, param);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The activity closes only on status 0, but the server's msg is shown in both
                    // cases. delAllPic is not called on this path, so the uploaded files stay on
                    // the server.
                    if (jsonObject.getInt("status") == 0) {
                        finish();
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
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
     * Destination file of the current crop, chosen fresh for each compressed image.
     */
    private String cropImagePath;

    /**
     * Compresses the captured or picked file with Luban and hands the result to UCrop. The cropped
     * image comes back through onActivityResult under UCrop.REQUEST_CROP. Because of
     * ignoreBy(300), files of 300 KB or less are not recompressed.
     */
    private void luBanImage(String fileUri) {
        Luban.with(this)
                .load(new File(fileUri))
                .ignoreBy(300)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // A GIF path gets a warning toast. Returning false for empty or GIF paths
                        // tells Luban to skip compressing that path.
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
                        // Only an existing regular file is cropped: the compressed copy is the
                        // crop source, and a new crop path is the destination.
                        if (file.exists() && !file.isDirectory()) {
                            cropImagePath = HeaderImageUtil.getCropImageFilePath(TrainingAccountActivity.this
                                    .mcontext);
                            File writeFile = new File(cropImagePath);

                            UCrop uCrop = UCrop.of(Uri.fromFile(file),
                                    Uri.fromFile(writeFile));
                            UCrop.Options options = new UCrop.Options();
                            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity
                                    .ALL);// 设置裁剪手势
                            options.setToolbarColor(Color.parseColor("#5C66FF"));// 设置工具栏颜色
                            options.setToolbarTitle("图片裁剪");
                            options.setToolbarWidgetColor(Color.WHITE);// 设置工具栏标题字体颜色
                            options.setStatusBarColor(Color.parseColor("#5C66FF"));// 设置状态栏颜色
                            options.setFreeStyleCropEnabled(true);// 能调整裁剪框
                            uCrop.withOptions(options);
                            // A 9:9 ratio starts the crop frame as a square, and free-style crop
                            // still lets the user reshape it.
                            uCrop.withAspectRatio(9f, 9f);// 设置比例
                            // The result arrives in onActivityResult under UCrop.REQUEST_CROP.
                            uCrop.start(TrainingAccountActivity.this.mcontext, UCrop.REQUEST_CROP);
                        } else {
                            // 当 File 不存在时的处理代码
                            ToastUtils.showShort("图片上传优化失败，请重新上传！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtils.showShort("图片上传优化失败，请重新上传！");
                    }
                }).launch();
    }

    /**
     * Routes the steps of the photo chain. A picked image or a finished capture goes to
     * luBanImage, a successful crop goes to subImageDate with the group in pathLocal, and a crop
     * error shows UCrop's message or a fallback toast.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results are accepted whatever the result code, as long as the intent carries a
        // URI.
        if (requestCode == Grelly_REQUEST_CODE) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                String filePath = HeaderImageUtil.getRealFilePath(mcontext, uri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        luBanImage(filePath);
                    }
                });

            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The camera result carries no path, so the file named before launch is used. A
            // cancelled capture matches none of the branches and does nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    luBanImage(mTempPhotoPath);
                }
            });
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // pathLocal still holds the group chosen at the tap, so the uploaded URL lands in that
            // group.
            final Uri resultUri = UCrop.getOutput(data);
            String filePath = HeaderImageUtil.getRealFilePath(mcontext, resultUri);
            subImageDate(filePath, pathLocal);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Any request that returns UCrop.RESULT_ERROR lands here. The error may be absent,
            // hence the fallback text.
            final Throwable error = UCrop.getError(data);
            if (error != null) {
                if (!StringUtils.isEmpty(error.getMessage()))
                    ToastUtils.showShort(error.getMessage());
                else
                    ToastUtils.showShort("图片裁剪失败");
            } else {
                ToastUtils.showShort("图片裁剪失败");
            }
        }
    }

    /**
     * Uploads the cropped file as multipart field "file" to FileUpload under header type 5, with a
     * loading dialog shown until a callback dismisses it. On status 0, the URL in data is appended
     * to the list chosen by pathLocal (1, 2 or 3) and that group is redrawn; any other value adds
     * nothing. The pathLocal parameter is a copy of the field taken at call time.
     */
    private void subImageDate(String imagePath, final int pathLocal) {
        Map<String, Object> param = new HashMap<String, Object>();


        BaseRequestParams requestParams = new BaseRequestParams(Config.FileUpload, param);
        requestParams.addHeader("type", "5");
        requestParams.setMultipart(true);
        requestParams.setAsJsonContent(true);
        List<KeyValue> list = new ArrayList<KeyValue>();
        list.add(new KeyValue("file", new File(imagePath)));
        requestParams.setRequestBody(new MultipartBody(list, "UTF-8"));

        showLoadingDialog("图片上传中...");
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String response) {
                dissLoadingDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    // data is read before status is checked, so a response without data goes to
                    // the catch branch and shows the generic failure toast rather than msg.
                    lurkingPerilUrl = object.getString("data");
                    if (status == 0) {
                        if (pathLocal == 1) {
                            listLurkingPerilUrl.add(lurkingPerilUrl);
                            // Redraws after the add. The add button is hidden only when the third
                            // URL arrives, which caps each group at three; with one or two URLs
                            // its visibility is left unchanged.
                            if (listLurkingPerilUrl.size() == 1) {
                                ivPic1.setVisibility(View.VISIBLE);
                                ivPic2.setVisibility(View.GONE);
                                ivPic3.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listLurkingPerilUrl.get(0))
                                        .override(340, 340).into(im1);
                            } else if (listLurkingPerilUrl.size() == 2) {
                                ivPic1.setVisibility(View.VISIBLE);
                                ivPic2.setVisibility(View.VISIBLE);
                                ivPic3.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listLurkingPerilUrl.get(0))
                                        .override(340, 340).into(im1);
                                Glide.with(mcontext).load(listLurkingPerilUrl.get(1))
                                        .override(340, 340).into(im2);
                            } else if (listLurkingPerilUrl.size() == 3) {
                                ivPic1.setVisibility(View.VISIBLE);
                                ivPic2.setVisibility(View.VISIBLE);
                                ivPic3.setVisibility(View.VISIBLE);
                                iv_pic.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listLurkingPerilUrl.get(0))
                                        .override(340, 340).into(im1);
                                Glide.with(mcontext).load(listLurkingPerilUrl.get(1))
                                        .override(340, 340).into(im2);
                                Glide.with(mcontext).load(listLurkingPerilUrl.get(2))
                                        .override(340, 340).into(im3);
                            } else {
                                ivPic1.setVisibility(View.GONE);
                                ivPic2.setVisibility(View.GONE);
                                ivPic3.setVisibility(View.GONE);
                            }

                        } else if (pathLocal == 2) {
                            listSignInPicUrl.add(lurkingPerilUrl);

                            // Same redraw for the sign-in group; ivPicBg2 hides at three URLs.
                            if (listSignInPicUrl.size() == 1) {
                                ivPic4.setVisibility(View.VISIBLE);
                                ivPic5.setVisibility(View.GONE);
                                ivPic6.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listSignInPicUrl.get(0))
                                        .override(340, 340).into(im4);
                            } else if (listSignInPicUrl.size() == 2) {
                                ivPic4.setVisibility(View.VISIBLE);
                                ivPic5.setVisibility(View.VISIBLE);
                                ivPic6.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listSignInPicUrl.get(0))
                                        .override(340, 340).into(im4);
                                Glide.with(mcontext).load(listSignInPicUrl.get(1))
                                        .override(340, 340).into(im5);
                            } else if (listSignInPicUrl.size() == 3) {
                                ivPic4.setVisibility(View.VISIBLE);
                                ivPic5.setVisibility(View.VISIBLE);
                                ivPic6.setVisibility(View.VISIBLE);
                                ivPicBg2.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listSignInPicUrl.get(0))
                                        .override(340, 340).into(im4);
                                Glide.with(mcontext).load(listSignInPicUrl.get(1))
                                        .override(340, 340).into(im5);
                                Glide.with(mcontext).load(listSignInPicUrl.get(2))
                                        .override(340, 340).into(im6);
                            } else {
                                ivPic4.setVisibility(View.GONE);
                                ivPic5.setVisibility(View.GONE);
                                ivPic6.setVisibility(View.GONE);
                            }

                        } else if (pathLocal == 3) {
                            listScenePicUrl.add(lurkingPerilUrl);

                            // Same redraw for the scene group; ivPicBg3 hides at three URLs.
                            if (listScenePicUrl.size() == 1) {
                                ivPic7.setVisibility(View.VISIBLE);
                                ivPic8.setVisibility(View.GONE);
                                ivPic9.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listScenePicUrl.get(0))
                                        .override(340, 340).into(im7);
                            } else if (listScenePicUrl.size() == 2) {
                                ivPic7.setVisibility(View.VISIBLE);
                                ivPic8.setVisibility(View.VISIBLE);
                                ivPic9.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listScenePicUrl.get(0))
                                        .override(340, 340).into(im7);
                                Glide.with(mcontext).load(listScenePicUrl.get(1))
                                        .override(340, 340).into(im8);
                            } else if (listScenePicUrl.size() == 3) {
                                ivPic7.setVisibility(View.VISIBLE);
                                ivPic8.setVisibility(View.VISIBLE);
                                ivPic9.setVisibility(View.VISIBLE);
                                ivPicBg3.setVisibility(View.GONE);
                                Glide.with(mcontext).load(listScenePicUrl.get(0))
                                        .override(340, 340).into(im7);
                                Glide.with(mcontext).load(listScenePicUrl.get(1))
                                        .override(340, 340).into(im8);
                                Glide.with(mcontext).load(listScenePicUrl.get(2))
                                        .override(340, 340).into(im9);
                            } else {
                                ivPic7.setVisibility(View.GONE);
                                ivPic8.setVisibility(View.GONE);
                                ivPic9.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A parse failure also dismisses the dialog, so it never stays on screen after
                    // a reply.
                    dissLoadingDialog();
                    ToastUtils.showShort("图片上传失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors dismiss the dialog and add nothing to any list.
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

    }
}
