package com.base.emergency_bureau.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths for camera photos, crop results and picked images. The files lie in the app's
 * external pictures folder (the internal files folder when there is no external storage), which
 * the FileProvider "com.base.emergency_bureau.fileProvider" must cover.
 */
public class HeaderImageUtil {

    /**
     * A new path for a camera photo on every call.
     */
    public static String getPhotoImageFilePath(Context context) {
        return new File(getImageDir(context), "photo_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * A new path for a crop result on every call.
     */
    public static String getCropImageFilePath(Context context) {
        return new File(getImageDir(context), "crop_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * The file path behind a file:// or content:// Uri. A content Uri without a file path is
     * copied into the pictures folder and the copy's path is returned.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        if (path == null) {
            path = copyToFile(context, uri);
        }
        return path;
    }

    private static String copyToFile(Context context, Uri uri) {
        File file = new File(getImageDir(context), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
