/*
 * Downloads a remote PDF named by the url extra and pages through it. initView starts
 * RemotePDFViewPager, which calls back into this activity as its DownloadFile.Listener. Progress
 * updates show the loading dialog, and failure hides it and shows a toast. Success builds a
 * PDFPagerAdapter on the downloaded file, and only then is the pager added to the screen.
 * onDestroy closes that adapter if a download succeeded.
 */
package com.base.emergency_bureau.ui.module.web;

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
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.util.Objects;

/**
 * PDF预览页面
 */
public class PdfActivity extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;
    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;



    /**
     * Created in initView but not attached to any layout until onSuccess adds it.
     */
    RemotePDFViewPager remotePDFViewPager;

    /**
     * Stays null until onSuccess, which is why onDestroy checks it before closing.
     */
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
        // The "url" extra is required: if it is missing, opening the screen throws
        // NullPointerException. The title may be missing (the listing-standard links pass none).
        titleTextTv.setText(getIntent().getStringExtra("title"));
        String url = Objects.requireNonNull(getIntent().getStringExtra("url"));
        remotePDFViewPager = new RemotePDFViewPager(this,url,this);
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        //加载成功
        dissWebLoadingDialog();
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
        ViewGroup.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) layoutParams).topMargin=SizeUtils.dp2px(80);
        // addContentView places the pager over the existing layout instead of replacing it.
        addContentView(remotePDFViewPager,layoutParams);
    }

    @Override
    public void onFailure(Exception e) {
        dissWebLoadingDialog();
        ToastUtils.showShort("文件加载失败");
    }

    /**
     * Runs on each progress report and asks for the loading dialog every time; onSuccess or
     * onFailure hides it.
     */
    @Override
    public void onProgressUpdate(int progress, int total) {
        //加载中
        showWebLoadingDialog();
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
}
