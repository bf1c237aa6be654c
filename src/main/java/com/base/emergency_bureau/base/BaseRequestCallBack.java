package com.base.emergency_bureau.base;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import org.xutils.common.Callback;

/**
 * Callback of every request: the raw answer goes to successEnd; a failure is logged and toasted.
 */
public abstract class BaseRequestCallBack implements Callback.CommonCallback<String> {

    private static final String TAG = "BaseRequestCallBack";

    public abstract void successEnd(String result);

    @Override
    public void onSuccess(String result) {
        successEnd(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e(TAG, "request failed", ex);
        ToastUtils.showShort("网络异常，请稍后重试");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
