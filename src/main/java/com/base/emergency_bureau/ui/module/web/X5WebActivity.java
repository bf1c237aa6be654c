/*
 * Opens the "url" extra in an X5WebView under a white status bar with dark icons, showing a
 * loading dialog until the page is nearly loaded. The chrome client is built from a VideoImpl and
 * interWebListener, which dismisses the dialog on an error or once progress passes 90. JavaScript
 * is turned on in onResume and off in onStop, so scripts run only while the activity is in the
 * foreground.
 */
package com.base.emergency_bureau.ui.module.web;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.dialog.WebLoadingDialog;
import com.base.emergency_bureau.utils.StatusBarUtil;
import com.ycbjie.webviewlib.InterWebListener;
import com.ycbjie.webviewlib.X5WebView;

public class X5WebActivity extends AppCompatActivity {
    private RelativeLayout back;
    private X5WebView web_view;
    private TextView tv_title;
    private String url;
	private WebLoadingDialog mWebLoadingDialog;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web);
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
		//设置状态栏黑色字体
		StatusBarUtil.setLightMode(this);

		// Shown before the page load starts, and only interWebListener or onDestroy dismisses it.
		showWebLoadingDialog();
		back = findViewById(R.id.back);
        web_view = findViewById(R.id.web_view);
        tv_title = findViewById(R.id.tv_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Concatenation turns a missing "title" extra into the text "null" instead of throwing.
        tv_title.setText("" + getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        web_view.setWebChromeClient(new BaseWebChromeClient(new VideoImpl(X5WebActivity.this, web_view), interWebListener));
        web_view.loadUrl(url);
    }

    /**
     * Initialised with the instance, before onCreate runs, so it already exists when passed to the
     * chrome client.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void showErrorView(int type) {
			dissWebLoadingDialog();
		}
        @Override
        public void startProgress(int newProgress) {
			// Progress of 95 dismisses the dialog but 90 does not; later updates do nothing
			// because dismissal checks isShowing.
			if (newProgress > 90){
				dissWebLoadingDialog();
			}
		}
        @Override
        public void hindProgressBar() {
        }
        @Override
        public void showTitle(String title) {
        }
    };

    public void onResume(){
        super.onResume();
        if(web_view!=null){
            // This also runs after the first onCreate, undoing the onStop switch each time the
            // activity returns.
            web_view.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(web_view!=null){
            web_view.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog may still show if the page never finished; its window goes too.
        dissWebLoadingDialog();
        if(web_view!=null){
            // The WebView is destroyed before super.onDestroy so its resources are released while
            // the activity still exists.
            web_view.destroy();
        }
        super.onDestroy();
    }

	/**
	 * The dialog is created once and reused, and show is skipped while it is already visible, so
	 * repeated calls never stack windows.
	 */
	public void showWebLoadingDialog() {
		if (mWebLoadingDialog == null) {
			mWebLoadingDialog = new WebLoadingDialog(this);
		}
		if (mWebLoadingDialog != null && !mWebLoadingDialog.isShowing()) {
			mWebLoadingDialog.show();
		}
	}

	public void dissWebLoadingDialog() {
		if (mWebLoadingDialog != null && mWebLoadingDialog.isShowing()) {
			mWebLoadingDialog.dismiss();
		}
	}
}
