package com.base.emergency_bureau.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide helpers.
 */
public class GlideLoderUtil {

    /**
     * Loads the image (URL or file path) cropped to a circle; the placeholder also stands in on
     * error.
     */
    public static void loadUrlWithCircle(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(placeholder)
                        .error(placeholder))
                .into(imageView);
    }
}
