package com.base.emergency_bureau.ui.module.user;

import static com.base.emergency_bureau.ui.module.user.CompleteInfoTest.pick;
import static com.base.emergency_bureau.ui.module.user.CompleteInfoTest.pickDate;
import static com.base.emergency_bureau.ui.module.user.CompleteInfoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.UserInfoSP;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ChangeUserInfoTest extends AppTestBase {

    private MainActivity main;

    /** Logs in, opens the 我的 tab and taps the avatar; returns the edit screen with its data in. */
    private ChangeUserInfoActivity openFromProfile(String phone) {
        if (main == null || main.isFinishing()) {
            main = (MainActivity) loginAs(phone);
            click(main.findViewById(R.id.tab_user));
        }
        click(main.findViewById(R.id.iv_user));
        ChangeUserInfoActivity a = launch(shadowOf(main).getNextStartedActivity());
        waitFor("stored profile", () -> text(a, R.id.tv_time).length() > 0);
        return a;
    }

    @Test
    public void editedProfileIsSavedAndShownNextTime() {
        String phone = Accounts.newUser(true);
        ChangeUserInfoActivity a = openFromProfile(phone);
        assertEquals(phone, text(a, R.id.nameEt));
        assertEquals("示例化工有限公司", text(a, R.id.entNameEt));
        assertEquals("操作岗", text(a, R.id.postEt));
        assertEquals("操作工", text(a, R.id.postEt2));

        pick(a.findViewById(R.id.ed_bumen1), 1);
        waitFor("departments of 安全环保部", () -> "安全科".equals(text(a, R.id.ed_bumen2)));
        pick(a.findViewById(R.id.ed_bumen2), 1);
        pick(a.findViewById(R.id.postEt), 1);
        waitFor("posts of 技术岗", () -> "安全员".equals(text(a, R.id.postEt2)));
        pick(a.findViewById(R.id.postEt2), 1);
        pick(a.findViewById(R.id.educationEt), 3);
        ((EditText) a.findViewById(R.id.et_zhicheng)).setText("高级工");
        click(a.findViewById(R.id.tv_time));
        pickDate(2019, 8, 1);
        click(a.findViewById(R.id.changeInfoBtn));
        waitFor("saved", a::isFinishing);
        assertEquals("安全环保部,环保科", UserInfoSP.getDepartName(a));
        assertEquals("2,22", UserInfoSP.getPostId(a));

        // The next login reads the profile back from the server.
        main.finish();
        ChangeUserInfoActivity again = openFromProfile(phone);
        assertEquals("安全环保部", text(again, R.id.ed_bumen1));
        assertEquals("环保科", text(again, R.id.ed_bumen2));
        assertEquals("技术岗", text(again, R.id.postEt));
        assertEquals("设备工程师", text(again, R.id.postEt2));
        assertEquals("本科及以上", text(again, R.id.educationEt));
        assertEquals("高级工", text(again, R.id.et_zhicheng));
        assertEquals("2019-08-01", text(again, R.id.tv_time));
        assertEquals("2,22", UserInfoSP.getDepartId(again));
    }

    private static void writeJpeg(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream o = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** The file behind a uri of the app's FileProvider (res/xml/file_paths), as the camera writes it. */
    private static File providedFile(Activity a, Uri uri) {
        String[] parts = uri.getPath().split("/", 3);
        File root = "ext_files".equals(parts[1]) ? a.getExternalFilesDir(null)
                : "files".equals(parts[1]) ? a.getFilesDir() : null;
        assertNotNull("unexpected root in " + uri, root);
        return new File(root, parts[2]);
    }

    /** Taps 相册 or 拍照 in the picture dialog and returns the intent it starts. */
    private ShadowActivity.IntentForResult choose(ChangeUserInfoActivity a, int option) {
        click(a.findViewById(R.id.ly_touxiang));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(option));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a.getApplication()).clearNextStartedActivities();
        return started;
    }

    /** Waits for the compressed picture's crop, runs the crop and hands its result back. */
    private void crop(ChangeUserInfoActivity a) {
        waitFor("crop", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), forResult.intent.getComponent().getClassName());
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, forResult.intent).create().get();
        shadowOf(a).receiveResult(forResult.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void newAvatarFromGalleryThenCameraIsUploadedAndTheOldOneDeleted() throws IOException {
        String phone = Accounts.newUser(true);
        String previous = server.baseUrl() + "docs/sample.jpg";
        Accounts.post("UpdateEntUser", "{\"id\":" + Accounts.userId(phone, "123456") + ",\"imgPath\":\"" + previous + "\"}");

        ChangeUserInfoActivity a = openFromProfile(phone);
        ShadowActivity.IntentForResult pick = choose(a, R.id.tv_album);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(a.getExternalFilesDir(null), "gallery.jpg");
        writeJpeg(new FileOutputStream(picture));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop(a);
        waitFor("uploaded and saved", a::isFinishing);
        String first = UserInfoSP.getImgPath(a);
        assertTrue(first, first.startsWith(server.baseUrl() + "files/1/") && first.endsWith(".jpg"));
        assertNotNull(Accounts.get(first));
        assertNotNull(Accounts.get(previous));

        ChangeUserInfoActivity b = openFromProfile(phone);
        ShadowActivity.IntentForResult capture = choose(b, R.id.tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new FileOutputStream(providedFile(b, output)));
        shadowOf(b).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(b);
        waitFor("uploaded and saved", b::isFinishing);
        String second = UserInfoSP.getImgPath(b);
        assertNotEquals(first, second);
        assertTrue(second.startsWith(server.baseUrl() + "files/1/"));
        assertNotNull(Accounts.get(second));
        assertNull("the replaced avatar is deleted", Accounts.get(first));

        // The next login shows it as the profile tab's avatar.
        main.finish();
        main = null;
        ChangeUserInfoActivity c = openFromProfile(phone);
        assertEquals(second, UserInfoSP.getImgPath(c));
        Object shown = main.findViewById(R.id.iv_user).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(shown), String.valueOf(shown).contains("model=" + second));
    }

    @Test
    public void gifIsWarnedAboutAndAFailedCropIsReported() throws IOException {
        ChangeUserInfoActivity a = openFromProfile(Accounts.newUser(true));
        ShadowActivity.IntentForResult pick = choose(a, R.id.tv_album);
        File gif = new File(a.getExternalFilesDir(null), "moving.gif");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write("GIF89a not really".getBytes());
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        waitForToast("请不要选择gif动图！");
        crop(a);
        // The crop's own error message is shown, and nothing is uploaded.
        waitFor("crop error", () -> !"请不要选择gif动图！".equals(toast()));
        assertTrue(!a.isFinishing());
        assertEquals("", UserInfoSP.getImgPath(a));
    }
}
