package com.base.emergency_bureau.utils;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's caches.
 */
public class GlideCacheUtil {

    /**
     * Clears the disk cache on a worker thread, then sends message 1 to the handler.
     */
    public static void clearImageDiskCache(final Context context, final Handler handler) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
