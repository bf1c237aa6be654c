/*
 * Shows a remote PDF whose address comes from the pdfUrl extra, under a fixed title.
 * RemotePDFViewPager downloads the file and reports to this activity as its listener. onSuccess
 * builds the page adapter on the local copy and adds the pager to the screen, and onDestroy closes
 * that adapter. A private method also posts a public-info query and stores the listing standard
 * URL from the reply in UserInfoSP.
 */
package com.base.emergency_bureau.ui.module.web;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.BaseActivity;
import com.base.emergency_bureau.base.BaseRequestCallBack;
import com.base.emergency_bureau.base.BaseRequestParams;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;
import com.base.emergency_bureau.base.XHttpUtils;
import com.base.emergency_bureau.ui.bean.UserServiceBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PDF预览页面
 */
public class PdfLawsActivity extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;
    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;



    RemotePDFViewPager remotePDFViewPager;

    PDFPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initView() {
        // getExtras returns null when the intent carries no extras, which would throw on the next
        // line; a missing pdfUrl key instead yields null.
        Bundle bundle = getIntent().getExtras();

        String pdfUrl = bundle.getString("pdfUrl");
        titleTextTv.setText("查看文件");
        remotePDFViewPager = new RemotePDFViewPager(this, pdfUrl, this);
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * This does not hide the loading dialog; onProgressUpdate or onFailure is what dismisses it.
     */
    @Override
    public void onSuccess(String url, String destinationPath) {
        //加载成功
        adapter = new PDFPagerAdapter(this, destinationPath);

        remotePDFViewPager.setAdapter(adapter);
        remotePDFViewPager.setCurrentItem(0);
        remotePDFViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The 80 dp top margin becomes 240 px at density 3.0 before the pager is added over the
        // existing layout.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) layoutParams).topMargin = SizeUtils.dp2px(80);
        addContentView(remotePDFViewPager, layoutParams);
    }

    @Override
    public void onFailure(Exception e) {
        dissWebLoadingDialog();
        ToastUtils.showShort("文件加载失败");
    }

    /**
     * Hides the dialog once more than 85% of the bytes have arrived. With total 1000, progress 851
     * passes because 850.0 < 851, while 850 does not. A total of 0 lets any positive progress
     * through.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
        //加载中
        if (total * 0.85 < progress) {
            dissWebLoadingDialog();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.close();
        }
    }

    @OnClick(R.id.im_back)
    public void onClick() {
        finish();
    }

    //查询各类信息
    private void getUserService(boolean isShowDialog) {
        // The request body is an empty map; only the endpoint Config.QuerySysPublicInfo selects
        // what is returned.
        HashMap<String, Object> hashMap = new HashMap<>();
        //新建一个参数
        BaseRequestParams params = new BaseRequestParams(Config.QuerySysPublicInfo, hashMap);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonNode = new JSONObject(result);
                    // status 0 marks success; the same text is then parsed a second time into
                    // UserServiceBean for the typed data.
                    if (jsonNode.getInt("status") == 0) {
                        UserServiceBean userServiceBean = GsonUtils.fromJson(result, UserServiceBean.class);

                        // Only the listing standard URL from the reply is kept, stored against
                        // this activity's context.
                        UserInfoSP.setListingStandardUrl(PdfLawsActivity.this, userServiceBean.getData().getListingStandardUrl());

                    } else {
                        ToastUtils.showShort(jsonNode.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a reply without status or msg, is only printed; nothing
                    // is shown to the user.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex, boolean state) {
                super.onError(ex, state);

            }
        });
    }
}
