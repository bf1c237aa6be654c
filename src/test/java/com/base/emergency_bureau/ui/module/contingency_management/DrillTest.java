/*
 * Robolectric tests drive the emergency drill screens against the app's server. They log in, open
 * the form from a home tile, fill it one field at a time, upload photos and videos, and submit.
 * Each test then reads the drill back through the server's query call and through the list and
 * detail screens. openForm stores the home activity in main so that a later step can open the
 * drill list from it. Each drill name ends in System.nanoTime, so a test can find its own record
 * among earlier ones.
 */
package com.base.emergency_bureau.ui.module.contingency_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.view.DeleteImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DrillTest extends AppTestBase {

    /**
     * Lays the list out first so that a view holder exists at the given position; for an unbound
     * position findViewHolderForAdapterPosition returns null and this call would throw.
     */
    private static View rowChild(RecyclerView list, int position, int id) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Home activity from the latest openForm; the first test goes back to it after submitting to
     * open the drill list.
     */
    private Activity main;

    /**
     * Logs in, taps the drill tile on home and returns the activity that the tap started.
     */
    private EmergencyDrillActivity openForm() {
        main = loginAs("13800000001");
        click(main.findViewById(R.id.ly_emergency_source));
        return launchStarted(main);
    }

    @Test
    public void recordsADrillFromTheHomeTile() throws Exception {
        EmergencyDrillActivity a = openForm();
        View submit = a.findViewById(R.id.tv_submit);
        // The checks come in the code's order, each one passed by the next thing the user gives.
        submitExpecting(submit, "请上传不少于三张应急演练的照片");
        // A photo counts only once a.picUrl holds i entries, so the loop waits for the upload and
        // not just the tap; the photo check still fires after photos one and two.
        for (int i = 1; i <= 3; i++) {
            int n = i;
            takePhoto(a, a.findViewById(R.id.iv_pic), () -> a.picUrl.size() == n);
            if (i < 3) {
                submitExpecting(submit, "请上传不少于三张应急演练的照片");
            }
        }
        // Three photos fill the form: the add image hides and the third slot shows.
        assertEquals(View.GONE, a.findViewById(R.id.iv_pic).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pic_3).getVisibility());
        submitExpecting(submit, "请上传签到表");
        takePhoto(a, a.findViewById(R.id.iv_pic_register), () -> a.signUrl.size() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pic_register1).getVisibility());
        submitExpecting(submit, "请上传演练方案（脚本）");
        RecyclerView script = a.findViewById(R.id.recyclerView_script);
        // The script list starts with a single row; a photo taken from its image adds an entry, so
        // the count goes from 1 to 2.
        takePhoto(a, rowChild(script, 0, R.id.iv_pic), () -> script.getAdapter().getItemCount() == 2);
        submitExpecting(submit, "请上传演练总结");
        RecyclerView plan = a.findViewById(R.id.recyclerView_plan);
        takePhoto(a, rowChild(plan, 0, R.id.iv_pic), () -> plan.getAdapter().getItemCount() == 2);
        submitExpecting(submit, "请选择时间");
        // Month is zero-based as in the platform date picker: 5 gives June, so the field reads
        // 2025-06-18.
        pickDate(a.findViewById(R.id.tv_time), 2025, 5, 18);
        assertEquals("2025-06-18", text(a, R.id.tv_time));
        submitExpecting(submit, "请输入演练地点");
        ((EditText) a.findViewById(R.id.ed_address)).setText("三号 仓库");
        submitExpecting(submit, "请输入演练名称");
        String name = "泄漏处置演练" + System.nanoTime();
        ((EditText) a.findViewById(R.id.ed_name)).setText(name);
        // Spinner index 1 is stored as type "2", as asserted below.
        pickSpinner(a.findViewById(R.id.nsp_type), 1);
        // Two videos picked in the file chooser are uploaded and listed by their addresses.
        RecyclerView videos = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < 2; i++) {
            File video = new File(a.getExternalFilesDir(null), "drill" + i + ".mp4");
            // Writes a short, non-empty .mp4 so the file chooser has something to list.
            Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            click(a.findViewById(R.id.bt_up_video));
            // Picks item i of the latest dialog; the next round starts only when the video list
            // has i + 1 entries.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            int n = i + 1;
            waitFor("the video upload", () -> videos.getAdapter().getItemCount() == n);
        }
        layout(videos);
        List<String> videoUrls = texts(videos);
        // The video rows show the uploaded addresses, and the first of them must be an http .mp4
        // under /files/6/.
        assertTrue(videoUrls.get(0), videoUrls.get(0).matches("http://.*/files/6/.*\\.mp4"));

        click(submit);
        // A stored drill finishes the activity first; the success toast is checked after that.
        waitFor("the drill stored", () -> a.isFinishing());
        waitForToast("提交成功");
        JsonObject drill = null;
        // Scans the first 20 drills of enterprise 1 for this test's unique name.
        for (JsonElement e : Accounts.post("QueryEntEmergencyDrillAll", "{\"entId\":1,\"pageNum\":1,\"pageSize\":20}")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                drill = e.getAsJsonObject();
            }
        }
        // The space typed in the address is gone from the stored place.
        assertEquals("三号仓库", drill.get("place").getAsString());
        assertEquals("2025-06-18", drill.get("date").getAsString());
        assertEquals("2", drill.get("type").getAsString());
        // Comma lists are counted by split: three photos and one sign-in sheet.
        assertEquals(3, drill.get("picUrl").getAsString().split(",").length);
        assertEquals(1, drill.get("signUrl").getAsString().split(",").length);
        assertTrue(drill.get("scriptUrl").getAsString().contains("/files/6/"));
        assertTrue(drill.get("schemeUrl").getAsString().contains("/files/6/"));
        for (String url : drill.get("picUrl").getAsString().split(",")) {
            // Each stored photo address must answer with HTTP 200.
            assertEquals(200, httpStatus(url));
        }
        // The drill's details list both videos and give the first to the player.
        click(main.findViewById(R.id.ly_emergency_drill));
        // The list is started from the saved home activity; row 0 must be the newest drill, which
        // the name check below confirms.
        RecyclerView rows = ((Activity) launchStarted(main)).findViewById(R.id.list_item_recycler);
        waitFor("the drills", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        layout(rows);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        EmergencyDrillDetailsActivity details = launchStarted((Activity) rows.getContext());
        assertEquals(name, text(details, R.id.tv_name));
        RecyclerView shown = details.findViewById(R.id.recyclerView_video);
        layout(shown);
        assertEquals(videoUrls, texts(shown));
        ViewGroup player = details.findViewById(R.id.detail_player);
        // The player's first child is a VideoView loaded with the first video's address.
        assertEquals(videoUrls.get(0), shadowOf((VideoView) player.getChildAt(0)).getVideoURIString());
    }

    @Test
    public void aSubmitRefusedByTheServerCanBeSentAgainWithAllUploads() throws Exception {
        EmergencyDrillActivity a = openForm();
        for (int i = 1; i <= 3; i++) {
            int n = i;
            takePhoto(a, a.findViewById(R.id.iv_pic), () -> a.picUrl.size() == n);
        }
        takePhoto(a, a.findViewById(R.id.iv_pic_register), () -> a.signUrl.size() == 1);
        RecyclerView script = a.findViewById(R.id.recyclerView_script);
        takePhoto(a, rowChild(script, 0, R.id.iv_pic), () -> script.getAdapter().getItemCount() == 2);
        // A photo taken from row 1 also adds an entry, so the script list reaches 3.
        takePhoto(a, rowChild(script, 1, R.id.iv_pic), () -> script.getAdapter().getItemCount() == 3);
        RecyclerView plan = a.findViewById(R.id.recyclerView_plan);
        takePhoto(a, rowChild(plan, 0, R.id.iv_pic), () -> plan.getAdapter().getItemCount() == 2);
        // Copies the adapter data before submitting so the expected addresses survive the form
        // closing.
        List<String> scripts = new ArrayList<>(((BaseQuickAdapter<String, ?>) script.getAdapter()).getData());
        String planUrl = ((BaseQuickAdapter<String, ?>) plan.getAdapter()).getData().get(1);
        pickDate(a.findViewById(R.id.tv_time), 2025, 6, 1);
        ((EditText) a.findViewById(R.id.ed_address)).setText("罐区");
        String name = "重试演练" + System.nanoTime();
        ((EditText) a.findViewById(R.id.ed_name)).setText(name);
        View submit = a.findViewById(R.id.tv_submit);
        // While the insert call gets a status-1 body, the tap shows that body's msg as a toast and
        // the form stays open. The tap after the block goes through with the same uploads.
        whileFailing(Config.InsertEntEmergencyDrill, "{\"status\":1,\"msg\":\"保存失败\"}", () -> {
            click(submit);
            waitForToast("保存失败");
        });
        click(submit);
        waitFor("the drill stored", a::isFinishing);
        JsonObject drill = null;
        for (JsonElement e : Accounts.post("QueryEntEmergencyDrillAll", "{\"entId\":1,\"pageNum\":1,\"pageSize\":20}")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                drill = e.getAsJsonObject();
            }
        }
        // Entry 0 of the script adapter is not an upload: only entries 1 and 2 are stored, joined
        // by a single comma with none at the end.
        assertEquals(scripts.get(1) + "," + scripts.get(2), drill.get("scriptUrl").getAsString());
        assertEquals(planUrl, drill.get("schemeUrl").getAsString());
    }

    @Test
    public void removedImagesAndThoseLeftBehindAreDeletedOnTheServer() throws Exception {
        EmergencyDrillActivity a = openForm();
        takePhoto(a, a.findViewById(R.id.iv_pic), () -> a.picUrl.size() == 1);
        takePhoto(a, a.findViewById(R.id.iv_pic), () -> a.picUrl.size() == 2);
        String first = a.picUrl.get(0);
        String second = a.picUrl.get(1);
        // Removing the first photo deletes it and moves the second into the first slot.
        click(((DeleteImageView) a.findViewById(R.id.iv_pic_1)).getImgDel());
        waitForToast("已删除");
        // The removed photo's address now answers 404.
        assertEquals(404, httpStatus(first));
        assertEquals(Arrays.asList(second), a.picUrl);
        // The remaining photo moves into slot 1, and slot 2 is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pic_1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_pic_2).getVisibility());
        // A script image is deleted from its row, and the list drops it once the server agrees.
        RecyclerView script = a.findViewById(R.id.recyclerView_script);
        takePhoto(a, rowChild(script, 0, R.id.iv_pic), () -> script.getAdapter().getItemCount() == 2);
        String scriptUrl = ((BaseQuickAdapter<String, ?>) script.getAdapter()).getData().get(1);
        // Clears the toasts recorded from the photo delete above.
        ShadowToast.reset();
        click(rowChild(script, 1, R.id.iv_delete));
        // The row leaves the list only after the server confirms the delete, so the test waits for
        // the count to fall back to 1.
        waitFor("the script image removed", () -> script.getAdapter().getItemCount() == 1);
        assertEquals(404, httpStatus(scriptUrl));
        takePhoto(a, a.findViewById(R.id.iv_pic_register), () -> a.signUrl.size() == 1);
        RecyclerView plan = a.findViewById(R.id.recyclerView_plan);
        takePhoto(a, rowChild(plan, 0, R.id.iv_pic), () -> plan.getAdapter().getItemCount() == 2);
        String sign = a.signUrl.get(0);
        String planUrl = ((BaseQuickAdapter<String, ?>) plan.getAdapter()).getData().get(1);
        // Leaving by the title bar's back deletes every image still uploaded.
        click(a.findViewById(R.id.ly_back));
        // The screen finishes at once, but the deletes complete later, so the 404 checks are
        // polled.
        assertTrue(a.isFinishing());
        waitFor("the uploads deleted", () -> httpStatus(second) == 404 && httpStatus(sign) == 404
                && httpStatus(planUrl) == 404);
    }

    @Test
    public void pullingUpAfterAFailedFirstLoadShowsTheDrillsThatCome() {
        Activity main = loginAs("13800000002");
        // The base helper opens the drill tile with the list call failing at first and then pulls
        // up; a set adapter shows that the later page arrived.
        RecyclerView rows = pullUpAfterAFailedFirstLoad(main, R.id.ly_emergency_drill, Config.QueryEntEmergencyDrillAll);
        waitFor("the page shown", () -> rows.getAdapter() != null);
    }

    @Test
    public void browsesTheEnterprisesDrillsPageByPage() throws Exception {
        String name = "巡检演练" + System.nanoTime() + "-";
        // Inserts 21 drills, numbered 0 to 20, which is one more than a page of 20. The day is i %
        // 9 + 1, so drill 20 gets 20 % 9 + 1 = 3, that is 2025-03-03.
        for (int i = 0; i <= 20; i++) {
            JsonObject answer = Accounts.post("InsertEntEmergencyDrill", "{\"entId\":1,\"name\":\"" + name + i
                    + "\",\"place\":\"东门\",\"date\":\"2025-03-0" + (i % 9 + 1) + "\",\"type\":3,"
                    + "\"picUrl\":\"docs/sample.jpg,docs/sample.jpg,docs/sample.jpg,\",\"signUrl\":\"docs/sample.jpg,\","
                    + "\"scriptUrl\":\"docs/sample.jpg,\",\"schemeUrl\":\"docs/sample.jpg,docs/sample.jpg,\"}");
            // Status 0 marks a successful insert.
            assertEquals(0, answer.get("status").getAsInt());
        }
        Activity main = loginAs("13800000002");
        click(main.findViewById(R.id.ly_emergency_drill));
        EmergencyDrillListActivity list = launchStarted(main);
        RecyclerView rows = list.findViewById(R.id.list_item_recycler);
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        layout(rows);
        // The newest drill, number 20, heads the list with its place and date labels.
        assertEquals(Arrays.asList(name + 20, "地点：", "东门", "时间：", "2025-03-03"), texts(rows.getChildAt(0)));
        // Scrolling to the end asks for the next page, which is added below.
        rows.scrollBy(0, 100000);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() > 20);
        List<String> all = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            all.add(((EmergencyDrillListAdapter) rows.getAdapter()).getData().get(i).getName());
        }
        // Drill 0, inserted first, shows up only after the next page loads.
        assertTrue(all.contains(name + 0));
        // A row opens the drill's details with its fields and image grids.
        rows.scrollToPosition(0);
        layout(rows);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        EmergencyDrillDetailsActivity details = launchStarted(list);
        assertEquals(name + 20, text(details, R.id.tv_name));
        // Stored type 3 is shown as 现场处置方案演练.
        assertEquals("现场处置方案演练", text(details, R.id.tv_type));
        assertEquals("东门", text(details, R.id.tv_address));
        assertEquals("2025-03-03", text(details, R.id.tv_time));
        // A trailing comma adds no entry: "a,a,a," gives three photo tiles and the two-item scheme
        // gives two.
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.recyclerView_pic)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerView_register)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.tv_script)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.tv_plan_name)).getAdapter().getItemCount());
        RecyclerView pics = details.findViewById(R.id.recyclerView_pic);
        layout(pics);
        assertEquals(3, pics.getChildCount());
        ImageView picture = pics.getChildAt(0).findViewById(R.id.iv_pic);
        // The picture loads from the server asynchronously, so the test waits for a drawable.
        waitFor("the picture from the server", () -> picture.getDrawable() != null);
    }
}
