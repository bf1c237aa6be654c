/*
 * A title-less loading dialog with a fixed layout and no message to set.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.base.emergency_bureau.R;

/**
 * Shown while a web page or document loads.
 */
public class WebLoadingDialog extends Dialog {

    public WebLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_web_loading);
        // Taps outside do not close it; the back key still can.
        setCanceledOnTouchOutside(false);
    }
}
