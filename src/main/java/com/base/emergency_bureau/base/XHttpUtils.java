package com.base.emergency_bureau.base;

import org.xutils.x;

/**
 * Sends every request of the app through xUtils.
 */
public class XHttpUtils {

    private static XHttpUtils instance;

    private XHttpUtils() {
    }

    public static synchronized XHttpUtils getInstance() {
        if (instance == null) {
            instance = new XHttpUtils();
        }
        return instance;
    }

    /**
     * Posts the request; the answer comes back to the callback on the main thread.
     */
    public void doHttpPost(BaseRequestParams params, BaseRequestCallBack callback) {
        x.http().post(params, callback);
    }
}
