package com.base.emergency_bureau.base;

import android.app.Application;

import org.xutils.x;

/**
 * The application: keeps the single instance and the token of the signed-in user.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private String token;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        com.blankj.utilcode.util.Utils.init(this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
