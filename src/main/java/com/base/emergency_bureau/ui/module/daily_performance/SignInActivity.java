/*
 * Runs the daily clock-in screen. It first asks the server for the enterprise's clock-in point,
 * radius and clock time, then draws that area as a circle on an AMap map and starts tracking the
 * device position. A tapped photo goes camera → Luban compression → UCrop cropping, and the
 * cropped path ends up in imgUriPath. The clock-in button needs a fix with an address, a fix
 * inside the circle and a cropped photo. It then uploads the photo and posts the sign record with
 * the returned URL; if the server rejects the record, the uploaded file is deleted. The fields
 * lat, lon and address are written by the location callback and read by the button handler and
 * submit().
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.dialog.LoadingVerticalDialog;
import com.base.emergency_bureau.ui.bean.MapBean;
import com.base.emergency_bureau.utils.HeaderImageUtil;
import com.base.emergency_bureau.utils.StatusBarUtil;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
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

/**
 * As a LocationSource, the map calls activate() and deactivate() on this activity to turn
 * positioning on and off. As an AMapLocationListener, the location client sends each fix to
 * onLocationChanged(), which forwards it to the map and stores it.
 */
public class SignInActivity extends AppCompatActivity implements LocationSource, AMapLocationListener {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.bt_daka)
    Button bt_daka;
    @BindView(R.id.tv_daily_note)
    TextView tvDailyNote;
    private AMap aMap = null;
    public static final int Grelly_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int STORAGE_PERMISSIONS = 4;
    private LatLng centerLatLng = null;
    /**
     * Path of the cropped photo. It is assigned only after a successful crop in
     * onActivityResult(), and the clock-in button stops with a toast while it is empty.
     */
    private String imgUriPath = null;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * File the camera writes the full-size photo into. The camera result branch compresses this
     * same path, so it must keep its value between launching the camera and receiving the result.
     */
    private String mTempPhotoPath;
    private Uri uri;
    private String imageStorePath;
    private Location location;
    /**
     * Coordinates of the latest successful fix. They stay null until the first fix with error code
     * 0, and the button handler reports a location failure while either is null.
     */
    private Double lon, lat;
    private String address;
    /**
     * URL returned by the upload. submit() sends it as picUrl, and delPic() uses it when the
     * server rejects the record.
     */
    private String lurkingPerilUrl;
    /**
     * Clock-in area added in setUpMap(). Its contains() check decides whether the current fix is
     * accepted.
     */
    private Circle circle;
    private Marker centerMarker;
    private LoadingVerticalDialog mLoadingAnDialog;
    /**
     * Destination file for UCrop's output, freshly chosen before each crop.
     */
    private String cropImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ButterKnife.bind(this);
        // The MapView needs its lifecycle calls forwarded to it, and onCreate must reach it before
        // bindMap() calls getMap().
        mMapView.onCreate(savedInstanceState);
        // Map and location setup wait for the server: the success callback of this request is what
        // calls bindMap().
        getData();
        // Debounced, so a quick double tap launches the camera once. Each tap picks a new
        // temporary file path.
        ClickUtils.applySingleDebouncing(iv_pic, (View v) -> {
            mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(getApplicationContext());
            //设置intent传递图片
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(SignInActivity.this, "com.base.emergency_bureau.fileProvider", new File(mTempPhotoPath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // With EXTRA_OUTPUT set, the camera writes the image to this URI rather than into the
            // result intent. That is why the camera result branch reads mTempPhotoPath.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        });
        ClickUtils.applySingleDebouncing(bt_daka, (View v) -> {
            // Checks run in order and stop at the first failure: a fix exists, an address exists,
            // the fix is inside the circle, a photo is present. For example, a fix with an address
            // inside the circle but no photo gets only the photo toast.
            if (lat != null && lon != null) {
                LatLng currentLatLng = new LatLng(lat, lon);
                //判断打卡位置在不在这个圆圈内
                if (StringUtils.isEmpty(address)) {
                    ToastUtils.showShort("定位失败请重新定位");
                    return;

                }
                // Rejects fixes outside the drawn area. With a 200 m radius, a fix 250 m from the
                // center fails here even though an address is known.
                if (!circle.contains(currentLatLng)) {
                    ToastUtils.showShort("打卡位置不在公司范围内");
                    return;
                }

                if (StringUtils.isEmpty(imgUriPath)) {
                    ToastUtils.showShort("请上传图片");
                    return;
                }
                // Starts the chain subImageDate() → submit(), with delPic() run if the server
                // rejects the record.
                subImageDate(imgUriPath);
            } else {
                ToastUtils.showShort("定位失败，请打开定位");
            }

        });
    }

    /**
     * Runs for each successful getData() response. It starts a location client only if none
     * exists, since activate() may already have created one. It sets up the map and circle only
     * the first time, and it always shows the clock time from the response.
     */
    public void bindMap(MapBean map) {
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }

        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);

        // aMap is null only before the first setup, so setUpMap() and its circle run once.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap(map);
        }
        tv_time.setText(map.getData().getClockTime());

    }

    /**
     * Posts the enterprise id. On status 0 the whole response is parsed into MapBean and passed to
     * bindMap(); any other status shows the server's msg. A JSON parse error is only logged, which
     * leaves the map without a circle.
     */
    private void getData() {
        Map<String, Object> params = new HashMap();
        params.put("entId", UserInfoSP.getEntId(this));

        BaseRequestParams getEntClockInfos = new BaseRequestParams(Config.GetEntClockInfo, params);

        XHttpUtils.getInstance().doHttpPost(getEntClockInfos, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 means success in every response handled in this class.
                    if (jsonObject.getInt("status") == 0) {
                        MapBean map = GsonUtils.fromJson(result, MapBean.class);
                        bindMap(map);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                super.onError(error, isOnCallback);

            }
        });
    }

    /**
     * Sends the user, the enterprise, the address from the last fix and the uploaded picture URL.
     * On status 0 the screen closes; otherwise the just-uploaded file is removed through delPic().
     * The server's msg is toasted in both cases.
     */
    private void submit() {
        Map<String, Object> params = new HashMap();
        params.put("userId", UserInfoSP.getId(this));
        params.put("userName", UserInfoSP.getRealName(this));
        params.put("location", address);
        params.put("entId", UserInfoSP.getEntId(this));
        params.put("entName", UserInfoSP.getEntName(this));
        params.put("picUrl", lurkingPerilUrl);

        BaseRequestParams addDailySignRecord = new BaseRequestParams(Config.AddEntDailySignRecord, params);

        XHttpUtils.getInstance().doHttpPost(addDailySignRecord, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        finish();
                    } else {
                        delPic();
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                super.onError(error, isOnCallback);
            }
        });
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }


    /**
     * Compresses the photo at the given path, then hands the result to UCrop. The crop result
     * comes back to onActivityResult() under UCrop.REQUEST_CROP.
     */
    private void luBanImage(String imgUriPath) {
        //鲁班压缩图片，完成操作返回
        Luban.with(this)
                .load(new File(imgUriPath))
                .ignoreBy(300)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // The predicate rejects empty paths and .gif paths in any letter case, for
                        // example "a.GIF", and warns about gifs with a toast.
                        if (path.toLowerCase().endsWith(".gif")) {
                            ToastUtils.showShort("请不要选择gif动图！");
                        }
                        return !TextUtils.isEmpty(path) && (!path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only an existing regular file goes on to cropping; anything else shows
                        // the failure toast.
                        if (file.exists() && !file.isDirectory()) {
                            cropImagePath = HeaderImageUtil.getCropImageFilePath(SignInActivity.this);
                            File cropFile = new File(cropImagePath);
                            //裁剪配置
                            UCrop crop = UCrop.of(Uri.fromFile(file), Uri.fromFile(cropFile));
                            UCrop.Options options = new UCrop.Options();
                            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                            //设置toolbar颜色、状态栏
                            options.setToolbarColor(Color.parseColor("#5C66FF"));
                            options.setToolbarTitle("图片裁剪");
                            options.setToolbarWidgetColor(Color.WHITE);
                            options.setStatusBarColor(Color.parseColor("#5C66FF"));
                            //设置成自由裁剪
                            options.setFreeStyleCropEnabled(true);
                            crop.withOptions(options);
                            //设置裁剪比例
                            crop.withAspectRatio(9f, 9f);
                            crop.start(SignInActivity.this, UCrop.REQUEST_CROP);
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
     * Routes results: a gallery pick or a camera shot goes to compression, a successful crop
     * stores the path and shows a preview, and a crop error shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Grelly_REQUEST_CODE) {
            if (data != null && data.getData() != null) {
                String imgUriPath = HeaderImageUtil.getRealFilePath(this, data.getData());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        luBanImage(imgUriPath);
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
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            // The only place imgUriPath is set. This is what lets the button's photo check pass.
            imgUriPath = HeaderImageUtil.getRealFilePath(this, resultUri);
            // Loads the preview from the crop URI, while the upload later uses the resolved file
            // path.
            Glide.with(this).load(resultUri).into(iv_pic);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            //裁剪失败
            final Throwable cropError = UCrop.getError(data);
            // Shows UCrop's error message when there is one, and otherwise the generic
            // crop-failure text.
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
     * Sends the file as the multipart field "file". On status 0 the "data" string is kept as the
     * picture URL and submit() follows; any other status shows msg. A parse or network error shows
     * an upload-failure toast and nothing is submitted, so the button can be pressed again.
     */
    private void subImageDate(String uriPath) {

        HashMap<String, Object> params = new HashMap<>();
        BaseRequestParams requestParams = new BaseRequestParams(Config.FileUpload, params);
        requestParams.setMultipart(true);
        requestParams.setAsJsonContent(true);
        List<KeyValue> keyValueList = new ArrayList<KeyValue>();
        keyValueList.add(new KeyValue("file", new File(uriPath)));
        MultipartBody multipartBody = new MultipartBody(keyValueList, "UTF-8");
        requestParams.setRequestBody(multipartBody);
        // delPic() sends the same type header value, so upload and delete refer to the same
        // category.
        requestParams.addHeader("type", "4");
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        lurkingPerilUrl = jsonObject.getString("data");

                        submit();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("图片上传失败,请重新提交！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                ToastUtils.showShort("图片上传失败,请重新提交！");
                super.onError(error, isOnCallback);
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void setUpMap(MapBean bean) {

        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.gps_point));// 设置小蓝点的图标
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));// 设置小蓝点的图标
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点

        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        // With this activity as the location source, enabling the location layer on the next line
        // makes the map call activate().
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点

        // 打卡范围圆圈
        double lat = Double.parseDouble(bean.getData().getLatitude());
        double lon = Double.parseDouble(bean.getData().getLongitude());

        // The center comes from the server's string coordinates parsed just above. A non-numeric
        // value throws NumberFormatException before the circle is created, which leaves circle
        // null.
        LatLng center = new LatLng(lat, lon);
        // AMap circle radii are in metres. The fill has alpha 0, so only the blue outline is
        // visible.
        circle = aMap.addCircle(new CircleOptions()
                .center(center)
                .radius(bean.getData().getRadius())	 //半径
                .fillColor(Color.argb(0, 1, 1, 1))  //填充
                .strokeColor(Color.argb(255, 45, 109, 210)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 155));
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        // Re-enabling the location layer makes the map call activate() again, which starts a new
        // client for a fresh fix after onPause discarded the old one.
        if (aMap != null) {
            aMap.setMyLocationEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        // deactivate() stops and discards the location client. onResume() has activate() create a
        // new one (bindMap() does so the first time).
        this.deactivate();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map supplies this listener, and onLocationChanged() pushes fixes to it. A client is
        // created only when none exists, because bindMap() may have started one already.
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes reach the map only while it has an active listener; a fix that reports an error
        // shows a toast instead.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                ToastUtils.showShort("定位失败");
            }
        }
        // The fields change only on error code 0, so a failed fix keeps the previous position and
        // address.
        if (amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            lon = amapLocation.getLongitude();
            lat = amapLocation.getLatitude();
            address = amapLocation.getAddress();
            tv_address.setText(address);
        }
    }

    /**
     * Clears the listener so later fixes are not pushed to the map, then stops and releases the
     * client. Nulling the field lets activate() or bindMap() create a new client.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // A client can still exist here if one was created after the last onPause().
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @OnClick(R.id.tv_daily_note)
    public void onClick() {
        startActivity(new Intent(this, DailySignNoteActivity.class));
    }

    /**
     * Asks the server to remove the file at lurkingPerilUrl. The reply is ignored, so a failed
     * delete goes unnoticed.
     */
    private void delPic() {
        Map<String, Object> params = new HashMap();
        params.put("imgPath", lurkingPerilUrl);
        BaseRequestParams delUrl = new BaseRequestParams(Config.FileDel, params);

        delUrl.addHeader("type", "4");

        XHttpUtils.getInstance().doHttpPost(delUrl, new BaseRequestCallBack() {

            @Override
            public void successEnd(String data) {
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                super.onError(error, isOnCallback);

            }
        });
    }
}
