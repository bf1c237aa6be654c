/*
 * Exercises the training-record screens against the test server: recording a session from the home
 * tile, listing stored records page by page, and opening one record's pictures and files. Records
 * are written either through the form or directly with Accounts.post, and read back with the same
 * query the list uses, entId 1 in pages of 20. Names that end in System.nanoTime keep each test's
 * rows apart from rows that other tests leave on the shared server. pickMoment chains the date and
 * time dialogs that the time fields open.
 */
package com.base.emergency_bureau.ui.module.Education_and_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.ui.module.adpter.TrainingStatisticListAdapter;
import com.base.emergency_bureau.ui.module.web.PdfActivity;
import com.base.emergency_bureau.ui.module.web.WebActivity;
import com.base.emergency_bureau.view.DeleteImageView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TrainingTest extends AppTestBase {

    /** Picks a moment in the date and then the time dialog that the picker shows. */
    private void pickMoment(View field, int y, int m0, int d, int h, int min) {
        // pickDate confirms the date dialog, which then opens the time dialog; that dialog is
        // taken as the latest one.
        pickDate(field, y, m0, d);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(h, min);
        // The positive button applies the time, and idle then runs the work this posts so that the
        // field shows the value.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void recordsATrainingSessionFromTheHomeTile() throws Exception {
        Activity main = loginAs("13800000003");
        click(main.findViewById(R.id.ly_training_account));
        TrainingAccountActivity a = launchStarted(main);
        View submit = a.findViewById(R.id.bt_submit);
        // The checks come in the code's order, each one passed by the next thing the user gives.
        submitExpecting(submit, "请填写培训名称");
        // The nanoTime suffix makes the name unique, so the server query below finds this record
        // and not one from an earlier run.
        String name = "动火作业培训" + System.nanoTime();
        ((EditText) a.findViewById(R.id.ed_traing_name)).setText(name);
        submitExpecting(submit, "请填写培训人数");
        ((EditText) a.findViewById(R.id.ed_person_counter)).setText("15");
        // The level's second entry; the stored record holds trainType 2 for it.
        pickSpinner(a.findViewById(R.id.nsp_level), 1);
        submitExpecting(submit, "请上传培训内容照片");
        // takePhoto waits until the upload has added its URL to the activity's list, so each photo
        // raises the count in the condition by one.
        takePhoto(a, a.findViewById(R.id.iv_pic), () -> a.listLurkingPerilUrl.size() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pic_1).getVisibility());
        submitExpecting(submit, "请上传签到表图片");
        takePhoto(a, a.findViewById(R.id.iv_pic_bg_2), () -> a.listSignInPicUrl.size() == 1);
        // Two sign-in photos; the stored signUrl joins both URLs with a comma, in the order they
        // were taken.
        takePhoto(a, a.findViewById(R.id.iv_pic_bg_2), () -> a.listSignInPicUrl.size() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_pic_5).getVisibility());
        submitExpecting(submit, "请上传现场图片");
        takePhoto(a, a.findViewById(R.id.iv_pic_bg_3), () -> a.listScenePicUrl.size() == 1);
        // Months are zero-based in the date picker, so 5 shows up as month 06 in the field.
        pickMoment(a.findViewById(R.id.tv_time), 2025, 5, 18, 9, 0);
        // The form accepts an end half an hour before the start; the refusal comes only on submit.
        pickMoment(a.findViewById(R.id.tv_time_end), 2025, 5, 18, 8, 30);
        assertEquals("2025-06-18 09:00", text(a, R.id.tv_time));
        // The server refuses an end before the start; the form stays as it was.
        click(submit);
        waitForToast("结束时间不能早于开始时间");
        assertFalse(a.isFinishing());
        pickMoment(a.findViewById(R.id.tv_time_end), 2025, 5, 18, 17, 30);
        click(submit);
        waitFor("the record stored", a::isFinishing);
        waitForToast("提交成功");
        JsonObject record = null;
        // Reads page 1 with 20 rows from the server and keeps the row with this name; if it is not
        // on that page, record stays null and the first check fails.
        for (JsonElement e : Accounts.post("QueryEntTrainAccountAll", "{\"entId\":1,\"pageNum\":1,\"pageSize\":20}")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                record = e.getAsJsonObject();
            }
        }
        assertEquals(15, record.get("count").getAsInt());
        assertEquals("2", record.get("trainType").getAsString());
        assertEquals("2025-06-18 09:00", record.get("startTime").getAsString());
        assertEquals("2025-06-18 17:30", record.get("endTime").getAsString());
        assertEquals(a.listLurkingPerilUrl.get(0), record.get("fileUrl").getAsString());
        assertEquals(a.listSignInPicUrl.get(0) + "," + a.listSignInPicUrl.get(1), record.get("signUrl").getAsString());
        assertEquals(a.listScenePicUrl.get(0), record.get("picUrl").getAsString());
    }

    @Test
    public void browsesTrainingRecordsAndOpensTheirFiles() throws Exception {
        String name = "消防培训" + System.nanoTime() + "-";
        // Twenty-one records numbered 0 to 20, one more than a page of 20, so the list needs a
        // second page to show them all.
        for (int i = 0; i <= 20; i++) {
            JsonObject answer = Accounts.post("InsertEntTrainAccount", "{\"entId\":1,\"name\":\"" + name + i + "\",\"count\":\"8\","
                    + "\"startTime\":\"2025-02-01 09:00\",\"endTime\":\"2025-02-01 11:00\",\"trainType\":1,"
                    + "\"fileUrl\":\"docs/sample.jpg,docs/standard.pdf,docs/plan.docx\",\"picUrl\":\"docs/sample.jpg\","
                    + "\"signUrl\":\"docs/sample.jpg,docs/sample.jpg\"}");
            assertEquals(0, answer.get("status").getAsInt());
        }
        Activity main = loginAs("13800000000");
        click(main.findViewById(R.id.ly_training_statistics));
        TrainingStatisticListActivity list = launchStarted(main);
        RecyclerView rows = list.findViewById(R.id.list_item_recycler);
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        layout(rows);
        // The first row is the last record inserted, number 20, and trainType 1 is shown as
        // 三级安全教育.
        assertTrue(texts(rows.getChildAt(0)).containsAll(Arrays.asList(name + 20, "2025-02-01 09:00", "三级安全教育")));
        settle();
        // settle lets the first page finish; scrolling far past the end then asks for the next
        // page.
        rows.scrollBy(0, 100000);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() > 20);
        boolean found = false;
        // Record 0, the first one inserted, is found only among the rows that the second load
        // added.
        for (Object row : ((TrainingStatisticListAdapter) rows.getAdapter()).getData()) {
            found |= (name + 0).equals(((com.base.emergency_bureau.ui.bean.TrainingAccountBean.DataDTO.ListDTO) row).getName());
        }
        assertTrue(found);
        rows.scrollToPosition(0);
        layout(rows);
        // Scrolling back to the top and laying out makes the first row's view holder exist, so it
        // can be tapped.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        TrainingAccountItemDetailActivity details = launchStarted(list);
        assertEquals(name + 20, text(details, R.id.ed_traing_name));
        assertEquals("2025-02-01 11:00", text(details, R.id.tv_time_end));
        assertEquals("8", text(details, R.id.ed_person_counter));
        assertEquals("三级安全教育", text(details, R.id.nsp_level));
        // fileUrl holds one picture and two documents, so only the first picture slot is visible
        // and the documents fill the name fields below; the sign-in and scene pictures fill their
        // own slots.
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_pic_1).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.iv_pic_2).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_pic_5).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_pic_7).getVisibility());
        ImageView picture = ((DeleteImageView) details.findViewById(R.id.iv_pic_1)).getImg();
        waitFor("the picture from the server", () -> picture.getDrawable() != null);
        // A PDF link opens the PDF viewer, any other file the office viewer.
        TextView pdf = details.findViewById(R.id.tv_1);
        TextView doc = details.findViewById(R.id.tv_2);
        // Each name is the part of the stored path after its last slash.
        assertEquals("standard.pdf", pdf.getText().toString());
        assertEquals("plan.docx", doc.getText().toString());
        click(pdf);
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.baseUrl() + "docs/standard.pdf", opened.getStringExtra("url"));
        // The PDF viewer gets a fixed title, and its link is the stored path appended to the
        // server's base URL.
        assertEquals("文件", opened.getStringExtra("title"));
        click(doc);
        opened = shadowOf(details).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.baseUrl() + "docs/plan.docx", opened.getStringExtra("url"));
        // The third name is empty (two files): a tap on it opens nothing.
        click(details.findViewById(R.id.tv_3));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void trainingRecordsComePageByPageAfterFailedLoads() throws Exception {
        // Twenty-one records again, so a second page exists; these names are not unique, so the
        // page check below reads the expected name from the server.
        for (int i = 0; i <= 20; i++) {
            Accounts.post("InsertEntTrainAccount", "{\"entId\":1,\"name\":\"应急培训" + i + "\",\"count\":\"5\","
                    + "\"startTime\":\"2025-04-01 09:00\",\"endTime\":\"2025-04-01 10:00\",\"trainType\":2,"
                    + "\"fileUrl\":\"docs/standard.pdf\",\"picUrl\":\"docs/sample.jpg\",\"signUrl\":\"docs/sample.jpg\"}");
        }
        Activity main = loginAs("13800000000");
        // The first page fails to come; pulling the empty list up still shows the rows that come.
        RecyclerView empty = pullUpAfterAFailedFirstLoad(main, R.id.ly_training_statistics, Config.QueryEntTrainAccountAll);
        waitFor("the rows", () -> empty.getAdapter() != null && empty.getAdapter().getItemCount() > 0);
        // A failed load-more is asked for again, not skipped.
        click(main.findViewById(R.id.ly_training_statistics));
        TrainingStatisticListActivity list = launchStarted(main);
        RecyclerView rows = list.findViewById(R.id.list_item_recycler);
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        settle();
        layout(rows);
        // Earlier toasts are cleared so the wait below matches only a toast from the failed
        // load-more.
        ShadowToast.reset();
        // whileFailing makes the query fail only for the duration of the block, so the load-more
        // that the scroll triggers is the request that fails.
        whileFailing(Config.QueryEntTrainAccountAll, null, () -> {
            rows.scrollBy(0, 100000);
            waitForToast("网络异常，请稍后重试");
        });
        // Scrolling up a little and down again triggers the load-more once more, now that the
        // query succeeds.
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() > 20);
        // The 21st row in the adapter must be the first row of page 2 as the server returns it,
        // which shows the failed page was requested again rather than page 3.
        String second = Accounts.post("QueryEntTrainAccountAll", "{\"entId\":1,\"pageNum\":2,\"pageSize\":20}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("name").getAsString();
        assertEquals(second, ((TrainingStatisticListAdapter) rows.getAdapter()).getData().get(20).getName());
    }
}
