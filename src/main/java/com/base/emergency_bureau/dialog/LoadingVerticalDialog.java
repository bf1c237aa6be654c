/*
 * A title-less dialog whose message text can be changed while it shows.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.base.emergency_bureau.R;

/**
 * A progress spinner above a message.
 */
public class LoadingVerticalDialog extends Dialog {

    private TextView tvLoadingMsg;

    public LoadingVerticalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_vertical);
        // Taps outside are ignored so a stray tap cannot hide the spinner during a request; the
        // back key can still cancel it.
        setCanceledOnTouchOutside(false);
        tvLoadingMsg = (TextView) findViewById(R.id.tv_loading_msg);
    }

    public void setMessage(String msg) {
        tvLoadingMsg.setText(msg);
    }
}
