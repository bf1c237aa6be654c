/*
 * Encodes the given string into a black-and-white QR bitmap at construction and puts it in the
 * popup's image view; if encoding fails, the view stays empty.
 */
package com.base.emergency_bureau.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.base.emergency_bureau.R;
import com.blankj.utilcode.util.SizeUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows the given text (the enterprise's safety code) as a QR code.
 */
public class QRCodeImgPopup extends BasePopupWindow {

    public QRCodeImgPopup(Context context, String data) {
        super(context);
        setContentView(R.layout.popup_qr_code_img);
        ImageView ivQrCode = findViewById(R.id.iv_qr_code);
        // 220 dp converted to pixels, for example 660 px on a screen of density 3, and used for
        // both the width and the height.
        int size = SizeUtils.dp2px(220);
        try {
            ivQrCode.setImageBitmap(createQRCode(data, size));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap createQRCode(String data, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-Latin text such as Chinese be encoded; MARGIN 1 keeps a one-module quiet
        // zone instead of the wider default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: in a 660-wide matrix the module at x 5, y 2 lands at index 2 *
                // 660 + 5 = 1325.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 takes four bytes per pixel, so a 660 by 660 code needs about 1.7 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
