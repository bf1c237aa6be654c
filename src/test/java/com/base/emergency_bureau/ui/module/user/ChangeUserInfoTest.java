/*
 * Robolectric tests for the profile-editing screen, reached by tapping the avatar on
 * MainActivity's user tab. They log in a fresh account from Accounts.newUser, pick spinner items
 * and a date, save, and then check both UserInfoSP and the values shown after a new login. The
 * main field keeps the logged-in MainActivity across openFromProfile calls, so one test can reopen
 * the edit screen in the same session. Finishing main, or setting it to null, forces a fresh
 * login. The avatar test feeds picked or photographed images back as activity results, runs the
 * cropper and checks which image URLs the server still serves.
 */
package com.base.emergency_bureau.ui.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.base.UserInfoSP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ChangeUserInfoTest extends AppTestBase {

    /**
     * This is shared by openFromProfile and the tests. A finished or null value makes the next
     * openFromProfile log in again.
     */
    private MainActivity main;

    /** Logs in, opens the 我的 tab and taps the avatar; returns the edit screen with its data in. */
    private ChangeUserInfoActivity openFromProfile(String phone) {
        if (main == null || main.isFinishing()) {
            main = (MainActivity) loginAs(phone);
            click(main.findViewById(R.id.tab_user));
        }
        click(main.findViewById(R.id.iv_user));
        ChangeUserInfoActivity a = launch(shadowOf(main).getNextStartedActivity());
        // tv_time is filled only after the stored profile loads. Waiting on it keeps the
        // assertions from reading empty fields.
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

        // Choosing a first-level department reloads the second-level list, hence the wait before
        // picking from ed_bumen2. The post spinners work the same way.
        pickSpinner(a.findViewById(R.id.ed_bumen1), 1);
        waitFor("departments of 安全环保部", () -> "安全科".equals(text(a, R.id.ed_bumen2)));
        pickSpinner(a.findViewById(R.id.ed_bumen2), 1);
        pickSpinner(a.findViewById(R.id.postEt), 1);
        waitFor("posts of 技术岗", () -> "安全员".equals(text(a, R.id.postEt2)));
        pickSpinner(a.findViewById(R.id.postEt2), 1);
        pickSpinner(a.findViewById(R.id.educationEt), 3);
        ((EditText) a.findViewById(R.id.et_zhicheng)).setText("高级工");
        // The month argument is zero-based, so 7 is read back as "2019-08-01".
        pickDate(a.findViewById(R.id.tv_time), 2019, 7, 1);
        click(a.findViewById(R.id.changeInfoBtn));
        waitFor("saved", a::isFinishing);
        // Both levels are saved as one comma-joined value.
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

    /** Taps 相册 or 拍照 in the picture dialog and returns the intent it starts. */
    private ShadowActivity.IntentForResult choose(ChangeUserInfoActivity a, int option) {
        // Tapping ly_touxiang opens the picture dialog, and option is the id of the entry to tap
        // in it.
        click(a.findViewById(R.id.ly_touxiang));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(option));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The started queue is cleared so that openFromProfile's getNextStartedActivity later does
        // not return this picker intent.
        shadowOf(a.getApplication()).clearNextStartedActivities();
        return started;
    }

    @Test
    public void newAvatarFromGalleryThenCameraIsUploadedAndTheOldOneDeleted() throws IOException {
        String phone = Accounts.newUser(true);
        String previous = server.baseUrl() + "docs/sample.jpg";
        // The account first gets an existing avatar URL, so the test can check that this earlier
        // path is still served after the first upload.
        Accounts.post("UpdateEntUser", "{\"id\":" + Accounts.userId(phone, "123456") + ",\"imgPath\":\"" + previous + "\"}");

        ChangeUserInfoActivity a = openFromProfile(phone);
        ShadowActivity.IntentForResult pick = choose(a, R.id.tv_album);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(a.getExternalFilesDir(null), "gallery.jpg");
        writeJpeg(picture);
        // The gallery file is handed back as a RESULT_OK pick result, as a gallery app would.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        runCropper(a);
        waitFor("uploaded and saved", a::isFinishing);
        String first = UserInfoSP.getImgPath(a);
        // Uploads land under files/1/ and keep the .jpg extension.
        assertTrue(first, first.startsWith(server.baseUrl() + "files/1/") && first.endsWith(".jpg"));
        assertNotNull(Accounts.get(first));
        assertNotNull(Accounts.get(previous));

        // An upload that fails keeps the current avatar on the server.
        ChangeUserInfoActivity failed = openFromProfile(phone);
        // While Config.FileUpload fails with a null body, taking a photo must end in the
        // network-error toast.
        whileFailing(Config.FileUpload, null, () -> {
            try {
                answerCamera(failed, choose(failed, R.id.tv_camera));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            waitForToast("网络异常，请稍后重试");
        });
        // settle() lets any remaining work finish before checking that the current avatar is still
        // on the server.
        settle();
        assertNotNull("the current avatar is kept", Accounts.get(first));
        failed.finish();

        ChangeUserInfoActivity b = openFromProfile(phone);
        answerCamera(b, choose(b, R.id.tv_camera));
        waitFor("uploaded and saved", b::isFinishing);
        String second = UserInfoSP.getImgPath(b);
        assertNotEquals(first, second);
        assertTrue(second.startsWith(server.baseUrl() + "files/1/"));
        assertNotNull(Accounts.get(second));
        // A successful replacement removes the avatar uploaded before it, while the earlier path
        // set through UpdateEntUser was still served after the first upload.
        assertNull("the replaced avatar is deleted", Accounts.get(first));

        // The next login shows it as the profile tab's avatar.
        main.finish();
        // Setting main to null makes openFromProfile log in again, so main now refers to the new
        // main screen whose avatar is checked below.
        main = null;
        ChangeUserInfoActivity c = openFromProfile(phone);
        assertEquals(second, UserInfoSP.getImgPath(c));
        // two saves with no department picked leave it empty
        assertEquals(",", UserInfoSP.getDepartId(c));
        assertEquals(",", UserInfoSP.getDepartName(c));
        assertEquals("", text(c, R.id.ed_bumen1) + text(c, R.id.ed_bumen2));
        // Glide keeps its request on the view tag, and that request's string form contains
        // "model=" followed by the loaded URL.
        Object shown = main.findViewById(R.id.iv_user).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(shown), String.valueOf(shown).contains("model=" + second));
    }

    @Test
    public void gifIsWarnedAboutAndAFailedCropIsReported() throws IOException {
        ChangeUserInfoActivity a = openFromProfile(Accounts.newUser(true));
        ShadowActivity.IntentForResult pick = choose(a, R.id.tv_album);
        File gif = new File(a.getExternalFilesDir(null), "moving.gif");
        // The file has a .gif name and GIF header bytes but is not a valid image.
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write("GIF89a not really".getBytes());
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        waitForToast("请不要选择gif动图！");
        runCropper(a);
        // The crop's own error message is shown, and nothing is uploaded.
        waitFor("crop error", () -> !"请不要选择gif动图！".equals(toast()));
        assertTrue(!a.isFinishing());
        // A new user has no avatar path, and none is stored because nothing was uploaded.
        assertEquals("", UserInfoSP.getImgPath(a));
    }
}
