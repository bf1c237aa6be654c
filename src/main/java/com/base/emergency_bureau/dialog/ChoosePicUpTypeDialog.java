/*
 * Offers album, camera or cancel in a title-less dialog and reports the pick as an int through the
 * OnChoseClick callback.
 */
package com.base.emergency_bureau.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.base.emergency_bureau.R;

/**
 * Asks where a picture comes from: 0 = album, 1 = camera.
 */
public class ChoosePicUpTypeDialog extends Dialog {

    public interface OnChoseClick {
        void doAfterChose(int choice);
    }

    public ChoosePicUpTypeDialog(Context context, final OnChoseClick onChoseClick) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_pic_up_type);
        findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback runs, so anything the callback opens, such as a
                // picker, appears without this dialog over it.
                dismiss();
                onChoseClick.doAfterChose(0);
            }
        });
        findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onChoseClick.doAfterChose(1);
            }
        });
        // Cancel only dismisses: the callback is not called, so a caller waiting for a choice
        // hears nothing.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
