/*
 * Inflates a layout holding an image and a delete icon into this frame and exposes both views.
 * Clicks on the icon go to whatever listener is set, and the icon can be hidden.
 */
package com.base.emergency_bureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.emergency_bureau.R;

/**
 * An image with a small delete icon over it.
 */
public class DeleteImageView extends FrameLayout {

    private ImageView ivImage;
    private ImageView ivDelete;

    public DeleteImageView(Context context) {
        // Delegates so that inflation and view lookup happen in one constructor.
        this(context, null);
    }

    public DeleteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views directly under this FrameLayout. The layout
        // must hold iv_image and iv_delete, or the fields end up null.
        LayoutInflater.from(context).inflate(R.layout.layout_delete_image_view, this, true);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
    }

    public ImageView getImg() {
        return ivImage;
    }

    public ImageView getImgDel() {
        return ivDelete;
    }

    public void setDeleteListener(View.OnClickListener listener) {
        ivDelete.setOnClickListener(listener);
    }

    /**
     * GONE hides the icon and frees its space; nothing here shows it again.
     */
    public void setDeleteGone() {
        ivDelete.setVisibility(View.GONE);
    }
}
