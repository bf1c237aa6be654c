/*
 * Builds a confirm dialog with a fixed title and the service phone number taken from the bean. The
 * calls must go Builder, optionally setOnConfirmClickListener, then build, then shown, since the
 * dialog only exists once build has run. Both buttons dismiss the dialog; only confirm then runs
 * the listener, which may be left null.
 */
package com.base.emergency_bureau.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.bean.UserServiceBean;

/**
 * Asks whether to call the service hotline: CallUpDialog.Builder(context, bean)
 * .setOnConfirmClickListener(listener).build().shown().
 */
public class CallUpDialog {

    public interface OnConfirmClickListener {
        void onClick();
    }

    private final Context context;
    private final UserServiceBean bean;
    /**
     * Read when confirm is tapped rather than at build time, so a listener set after build still
     * takes effect.
     */
    private OnConfirmClickListener onConfirmClickListener;
    private Dialog dialog;

    private CallUpDialog(Context context, UserServiceBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public static CallUpDialog Builder(Context context, UserServiceBean bean) {
        return new CallUpDialog(context, bean);
    }

    public CallUpDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    public CallUpDialog build() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_up);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_call_title);
        TextView tvPhone = (TextView) dialog.findViewById(R.id.tv_call_phone);
        View tvCancel = dialog.findViewById(R.id.tv_call_cancel);
        View tvConfirm = dialog.findViewById(R.id.tv_call_confirm);
        tvTitle.setText("拨打紧急抢修热线");
        // The bean and its data must be present by build time, because the number is read here.
        tvPhone.setText(bean.getData().getServiceTel());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already gone when the listener runs.
                dialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick();
                }
            }
        });
        return this;
    }

    public void shown() {
        dialog.show();
    }
}
