/*
 * Robolectric tests cover the daily commitment form, the calendar of past commitments and the
 * detail screen that a marked day opens, logged in as the role-2 account. fill answers every group
 * and shows the completeness check refusing once. It then adds the counts, the name and two
 * special operations. Because the server accepts one commitment per day, the first test handles
 * both a fresh day and a day that already has one. Helpers at the end find calendar cells by
 * content description and check that boxes fit their row. assertChecked collects every unchecked
 * id before failing.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Daily commitment (王五, role 2), its records calendar and the stored commitment's detail. */
public class CommitmentTest extends AppTestBase {

    @Test
    public void commitsFromTheHomeTileAndShowsItAsGiven() {
        Activity main = loginToHome("13800000002");
        click(main.findViewById(R.id.ly_chengnuo));
        DailyCommitmentActivity form = launch(takeNextStarted(main));
        fill(form);
        click(form.findViewById(R.id.tv_submit));
        // Either toast ends the wait: a fresh day is stored, and a day with a stored commitment is
        // refused.
        waitFor("the answer", () -> "提交成功".equals(toast()) || "今日已提交承诺".equals(toast()));
        boolean given = "提交成功".equals(toast());
        // refused points at whichever form received the refusal: the first form, or a second one
        // opened after a successful submit.
        DailyCommitmentActivity refused = form;
        if (given) {
            assertTrue(form.isFinishing());
            // a second commitment today is refused by the server
            click(main.findViewById(R.id.ly_chengnuo));
            refused = launch(takeNextStarted(main));
            fill(refused);
            click(refused.findViewById(R.id.tv_submit));
        }
        waitForToast("今日已提交承诺");
        // A refusal leaves the form open.
        assertFalse(refused.isFinishing());

        // the records mark today; the day opens the stored commitment
        click(refused.findViewById(R.id.tv_promit_notes));
        DailyPromitNoteActivity notes = launch(takeNextStarted(refused));
        // Calendar cells are described by their day as yyyyMMdd.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        waitFor("today marked", () -> isMarked(notes, today));
        if (!given) {
            return; // today's commitment came from elsewhere
        }
        Activity detail = openDay(notes, today);
        // The detail fills its fields after loading, so the test waits for ed_number.
        waitFor("the commitment", () -> ((EditText) detail.findViewById(R.id.ed_number)).getText().length() > 0);
        // These are the choices fill clicked, plus the place 仓库.
        assertChecked(detail, R.id.rb_1_0, R.id.rb_2_1, R.id.rb_3_0, R.id.rb_4_1, R.id.rb_5_0, R.id.rb_6_1,
                R.id.cb_4_1, R.id.rb_condition1_0, R.id.rb_condition5_1, R.id.rb_condition2_2,
                R.id.rb_condition3_0, R.id.rb_condition4_1);
        assertTrue("仓库 is hidden", isTappable(detail.findViewById(R.id.cb_4_1)));
        assertFalse(((CompoundButton) detail.findViewById(R.id.cb_4_0)).isChecked());
        assertFalse(((CompoundButton) detail.findViewById(R.id.rb_productNum)).isChecked());
        assertEquals("8", text(detail, R.id.ed_number));
        assertEquals("王五", text(detail, R.id.ed_name));
        assertEquals("120", text(detail, R.id.ed_productNum));
        // the chosen special operations with their approvals
        RecyclerView ops = detail.findViewById(R.id.list_item_recycler);
        // Only the two chosen operations are listed, not all six on the form.
        assertEquals(2, ops.getChildCount());
        assertOperation(ops.getChildAt(0), "动火作业", R.id.rb_0);
        assertOperation(ops.getChildAt(1), "高处作业", R.id.rb_1);
    }

    @Test
    public void refusesAnIncompleteCommitment() {
        loginToHome("13800000002");
        DailyCommitmentActivity form = launch(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), DailyCommitmentActivity.class));
        // Waits until the operations list has an adapter, so its visibility and count can be
        // checked.
        waitFor("the special operations", () -> operations(form).getAdapter() != null);
        RecyclerView ops = operations(form);
        // The operations list shows only while rb_5_0 is chosen.
        assertEquals(View.GONE, ops.getVisibility());
        click(form.findViewById(R.id.rb_5_0));
        assertEquals(View.VISIBLE, ops.getVisibility());
        assertEquals(6, ops.getAdapter().getItemCount());
        click(form.findViewById(R.id.rb_5_1));
        assertEquals(View.GONE, ops.getVisibility());

        // each of these alone leaves the form incomplete
        List<Runnable> steps = Arrays.asList(
                () -> click(form.findViewById(R.id.rb_condition1_1)),
                () -> click(form.findViewById(R.id.rb_condition5_2)),
                () -> click(form.findViewById(R.id.rb_condition2_0)),
                () -> click(form.findViewById(R.id.rb_condition3_1)),
                () -> click(form.findViewById(R.id.rb_condition4_2)),
                () -> ((EditText) form.findViewById(R.id.ed_number)).setText("3"),
                () -> ((EditText) form.findViewById(R.id.ed_name)).setText("王五"),
                () -> click(form.findViewById(R.id.cb_4_3)));
        // Each step adds one more answer, yet the form stays incomplete. Comparing toast counts
        // proves that this tap showed a new toast and that toast() is not returning an old one.
        for (Runnable step : steps) {
            step.run();
            int shown = ShadowToast.shownToastCount();
            click(form.findViewById(R.id.tv_submit));
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("请将承诺填写完整", toast());
            assertFalse(form.isFinishing());
        }
        // "其他" without its text is still no place
        assertEquals(View.VISIBLE, form.findViewById(R.id.ed_other).getVisibility());
        ((EditText) form.findViewById(R.id.ed_other)).setText("  ");
        int shown = ShadowToast.shownToastCount();
        click(form.findViewById(R.id.tv_submit));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("请将承诺填写完整", toast());
    }

    @Test
    public void submitWithoutTheSpecialOperationsIsStillChecked() {
        loginToHome("13800000002");
        // With the special operations call failing, the form shows the network toast, but submit
        // still runs the completeness check.
        whileFailing(Config.GetSysEntSpecialOperationAll, null, () -> {
            DailyCommitmentActivity form = launch(new android.content.Intent(
                    org.robolectric.RuntimeEnvironment.getApplication(), DailyCommitmentActivity.class));
            waitForToast("网络异常，请稍后重试");
            click(form.findViewById(R.id.tv_submit));
            assertEquals("请将承诺填写完整", toast());
            assertFalse(form.isFinishing());
        });
    }

    @Test
    public void commitmentRecordsMarkTheDaysMonthByMonth() {
        Activity main = loginToHome("13800000002");
        click(main.findViewById(R.id.ly_chengnuo));
        DailyCommitmentActivity form = launch(takeNextStarted(main));
        click(form.findViewById(R.id.tv_promit_notes));
        DailyPromitNoteActivity notes = launch(takeNextStarted(form));
        View calendar = notes.findViewById(R.id.calendarView);
        // Goes back one month per click from the current month until the calendar's texts include
        // 2024-05.
        while (!texts(calendar).contains("2024-05")) {
            click(cell(calendar, "<"));
            // a user turns the page once its month has come in
            settle();
        }
        waitFor("the seeded commitment marked", () -> isMarked(notes, "20240506"));
        // The day before the seeded one stays unmarked.
        assertFalse(isMarked(notes, "20240505"));
        // the seeded commitment: conditions 1,1,0,1,2 over the groups 安全设施, 消防设施, 特种设备, 重大危险源, 应急物资
        Activity detail = openDay(notes, "20240506");
        waitFor("the commitment", () -> ((EditText) detail.findViewById(R.id.ed_number)).getText().length() > 0);
        // Unlike today's fill, this record has rb_productNum checked.
        assertChecked(detail, R.id.rb_1_0, R.id.rb_5_1, R.id.rb_6_0, R.id.cb_4_2, R.id.rb_productNum,
                R.id.rb_condition1_0, R.id.rb_condition5_0, R.id.rb_condition2_1, R.id.rb_condition3_0,
                R.id.rb_condition4_2);
        assertEquals("12", text(detail, R.id.ed_number));
        // an unmarked day opens nothing
        dayCell(notes, "20240507").performClick();
        idle();
        // A null result means tapping the unmarked day started nothing.
        assertEquals(null, takeNextStarted(notes));
    }

    /** Answers the whole form as 王五 would for today. */
    private void fill(DailyCommitmentActivity form) {
        // Rows are chosen below, so the operations adapter must be set first.
        waitFor("the special operations", () -> operations(form).getAdapter() != null);
        for (int id : new int[]{R.id.rb_1_0, R.id.rb_2_1, R.id.rb_3_0, R.id.rb_4_1, R.id.rb_5_0, R.id.rb_6_1,
                R.id.rb_condition1_0, R.id.rb_condition5_1, R.id.rb_condition2_2,
                R.id.rb_condition3_0, R.id.rb_condition4_1}) {
            click(form.findViewById(id));
        }
        // the places 仓库 and 其他 (with its text), tapped where the row lays them out
        for (int id : new int[]{R.id.cb_4_1, R.id.cb_4_3}) {
            assertTrue("a place is hidden", isTappable(form.findViewById(id)));
            click(form.findViewById(id));
        }
        ((EditText) form.findViewById(R.id.ed_other)).setText("配电房");
        // an incomplete form (no worker count) is refused first
        click(form.findViewById(R.id.tv_submit));
        // The worker count is still empty here, so the check refuses.
        assertEquals("请将承诺填写完整", toast());
        ((EditText) form.findViewById(R.id.ed_number)).setText("8");
        ((EditText) form.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) form.findViewById(R.id.ed_productNum)).setText("120");
        RecyclerView ops = operations(form);
        // Measures at an exact width of 1080 and an unspecified height so every row is laid out;
        // getChildAt(2) then reaches the third operation, and chooseOperation can check label
        // widths.
        ops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        ops.layout(0, 0, 1080, ops.getMeasuredHeight());
        chooseOperation(ops.getChildAt(0), "动火作业", R.id.rb_0);
        // Row 2 holds 高处作业, and its approval is rb_1.
        chooseOperation(ops.getChildAt(2), "高处作业", R.id.rb_1);
    }

    /**
     * Checks the row's label and that it has width, then ticks the row and its approval button.
     */
    private void chooseOperation(View row, String name, int approval) {
        TextView label = row.findViewById(R.id.tv_content);
        assertEquals(name, label.getText().toString());
        assertTrue("the name is hidden", label.getWidth() > 0);
        click(row.findViewById(R.id.cb_0));
        click(row.findViewById(approval));
    }

    /**
     * Detail counterpart of chooseOperation: the row must be ticked and the approval shown and
     * checked.
     */
    private static void assertOperation(View row, String name, int approval) {
        TextView label = row.findViewById(R.id.tv_content);
        assertEquals(name, label.getText().toString());
        assertTrue("the name is hidden", label.getWidth() > 0);
        assertTrue(((CompoundButton) row.findViewById(R.id.cb_0)).isChecked());
        assertTrue("the approval is hidden", row.findViewById(approval).isShown());
        assertTrue(((CompoundButton) row.findViewById(approval)).isChecked());
    }

    /** Whether the box lies wholly within its row, wide enough for its text beside its button. */
    private static boolean isTappable(View box) {
        // The box must lie inside its parent, and its width minus the left padding must fit the
        // text. Example: width 200, padding 48 and text width 140 give 152 ≥ 140, which passes.
        TextView label = (TextView) box;
        float textWidth = label.getPaint().measureText(label.getText().toString());
        return box.getLeft() >= 0 && box.getRight() <= ((View) box.getParent()).getWidth()
                && box.getWidth() - label.getCompoundPaddingLeft() >= textWidth;
    }

    private static RecyclerView operations(Activity form) {
        return form.findViewById(R.id.list_item_recycler);
    }

    /**
     * Taps the day cell, idles, then launches the next started intent.
     */
    private static Activity openDay(Activity notes, String day) {
        dayCell(notes, day).performClick();
        idle();
        return launch(takeNextStarted(notes));
    }

    private static View dayCell(Activity notes, String day) {
        ArrayList<View> out = new ArrayList<>();
        // Matches cells on content description; when no cell matches, out.get(0) throws
        // IndexOutOfBoundsException.
        notes.findViewById(R.id.calendarView).findViewsWithText(out, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.get(0);
    }

    /**
     * Collects the entry names of all unchecked ids and compares them with an empty list, so one
     * failure names every miss.
     */
    private static void assertChecked(Activity screen, int... ids) {
        List<String> wrong = new ArrayList<>();
        for (int id : ids) {
            if (!((CompoundButton) screen.findViewById(id)).isChecked()) {
                wrong.add(screen.getResources().getResourceEntryName(id));
            }
        }
        assertEquals("not checked", new ArrayList<String>(), wrong);
    }}
