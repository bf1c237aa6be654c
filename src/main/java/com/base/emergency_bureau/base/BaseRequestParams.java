package com.base.emergency_bureau.base;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;

import org.xutils.http.RequestParams;

import java.util.Map;

/**
 * A request to the app's server: the path is appended to Config.BASE_URL, the body is the map as
 * JSON and the token of the signed-in user goes in the "token" header.
 * A body set later with setRequestBody (the multipart uploads) is sent instead of the JSON body.
 */
public class BaseRequestParams extends RequestParams {

    public BaseRequestParams(String url) {
        super(Config.BASE_URL + url);
        setAsJsonContent(true);
        addTokenHeader();
    }

    public BaseRequestParams(String url, Map<String, Object> map) {
        this(url);
        setBodyContent(GsonUtils.toJson(map));
    }

    public BaseRequestParams(String url, Context context, Map<String, Object> map) {
        this(url, map);
    }

    private void addTokenHeader() {
        BaseApplication application = BaseApplication.getInstance();
        if (application == null) {
            return;
        }
        String token = application.getToken();
        if (!TextUtils.isEmpty(token) && !"null".equals(token)) {
            addHeader("token", token);
        }
    }
}
