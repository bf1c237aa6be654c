// Stand-in for com.github.FirstCodeNew:FileChooser (not served here): open() lists the video
// files (.mp4 .3gp .mkv .avi .mov) under the app's external files dir and the external storage
// in a platform AlertDialog; choosing one calls onFileChoosen(path). Setters only keep values.
package com.thl.filechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class FileChooser {

    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".mov"};

    private final Activity activity;
    private final FileChoosenListener listener;
    private int backIconRes;
    private String title = "";
    private String doneText;
    private int themeColor;
    private String chooseType;
    private boolean showFile;

    public FileChooser(Activity activity, FileChoosenListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setBackIconRes(int backIconRes) {
        this.backIconRes = backIconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
    }

    public void showFile(boolean showFile) {
        this.showFile = showFile;
    }

    /**
     * The stub lists only video files, down to a fixed folder depth, in one flat platform dialog.
     * It never uses chooseType, showFile, the back icon, the done text or the theme colour. The
     * library opens its own file-browsing screen instead.
     */
    public void open() {
        TreeSet<String> found = new TreeSet<>();
        collect(activity.getExternalFilesDir(null), found, 0);
        collect(Environment.getExternalStorageDirectory(), found, 0);
        final List<String> paths = new ArrayList<>(found);
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = new File(paths.get(i)).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
        if (paths.isEmpty()) {
            builder.setMessage("没有找到视频文件");
        } else {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onFileChoosen(paths.get(which));
                }
            });
        }
        builder.setNegativeButton(android.R.string.cancel, null).show();
    }

    private void collect(File dir, TreeSet<String> found, int depth) {
        File[] files = dir == null || depth > 4 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, found, depth + 1);
            } else {
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String extension : VIDEO_EXTENSIONS) {
                    if (name.endsWith(extension)) {
                        found.add(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    public interface FileChoosenListener {
        void onFileChoosen(String filePath);
    }
}
