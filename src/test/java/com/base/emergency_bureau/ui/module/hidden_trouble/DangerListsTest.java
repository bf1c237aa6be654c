/*
 * Checks the paged hazard lists: the pending and done tabs of a stage list, and the enterprise
 * ledger. Each loads 20 rows a page, newest first, goes back to page 1 on pull-down and adds the
 * next page on pull-up. Records come from the workflow helpers with descriptions made unique by
 * DangerWorkflowTest.fresh, so rows are found by text. Each list is also opened once while its
 * path fails through whileFailing, to show that a failed first load leaves no adapter and that the
 * next pull-up lists page 2. failAll ends a test's records through a failed verification.
 */
package com.base.emergency_bureau.ui.module.hidden_trouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The stage lists (A.4 D5) and the enterprise's hazard ledger (D7). */
public class DangerListsTest extends HazardTestBase {

    /** Descriptions of n records registered for 赵六, oldest first. */
    private List<String> registerMany(int n) throws Exception {
        List<String> mine = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            mine.add(DangerWorkflowTest.fresh("分页" + i + "号"));
            // Registered one at a time in list order, so mine.get(n - 1) is the newest record and
            // lands on row 0 of a newest-first list.
            register(mine.get(i));
        }
        return mine;
    }

    @Test
    public void pendingAndDoneListsLoadPageByPage() throws Exception {
        Activity main = loginAs(ZHAO);
        // 21 records is one more than a 20-row page, so the oldest, mine.get(0), appears only on
        // page 2.
        List<String> mine = registerMany(21);
        // Page 1 fails to load; pulling up then lists page 2.
        RecyclerView afterFailure = pullUpAfterAFailedFirstLoad(Config.LurkingPerilCheckList, 0);
        // Seeing the oldest record after the failed load shows that the pull-up asked for page 2
        // even though page 1 never arrived.
        waitFor("page 2 after a failed page 1", () -> row(afterFailure, mine.get(0)) >= 0);
        click(main.findViewById(R.id.ly_verification));
        DangerVerificationListActivity list = next(main, DangerVerificationListActivity.class);
        RecyclerView pending = tab(list, 0);
        // The list's parent is the refresh layout that scrollToEnd and pullDown act on.
        ViewGroup refresh = (ViewGroup) pending.getParent();
        // The newest record at row 0 confirms newest-first order and that page 1 holds this test's
        // data.
        waitFor("page 1", () -> pending.getAdapter() != null && row(pending, mine.get(20)) == 0);
        assertEquals(20, pending.getAdapter().getItemCount());
        assertEquals(-1, row(pending, mine.get(0)));
        scrollToEnd(refresh, pending);
        waitFor("page 2", () -> row(pending, mine.get(0)) >= 0);
        // Comparing the row count with the number of distinct descriptions catches page 2
        // repeating rows of page 1.
        assertEquals("no row twice", pending.getAdapter().getItemCount(), descriptions(pending).size());
        pullDown(refresh);
        // Pull-down replaces the loaded pages with page 1 alone, so the count drops back to 20.
        waitFor("page 1 again", () -> pending.getAdapter().getItemCount() == 20);

        // Failed verification moves them to the done tab, which pages the same way.
        failAll(mine);
        // All 21 records now fail verification and move to the done tab, so the same
        // failed-first-load check is repeated on tab 1.
        RecyclerView doneAfterFailure = pullUpAfterAFailedFirstLoad(Config.FindLurkingPerilList, 1);
        waitFor("done page 2 after a failed page 1", () -> row(doneAfterFailure, mine.get(0)) >= 0);
        // stageList(0) opens the verify stage list anew, so its done tab loads after the records
        // moved; rb_2 switches to that tab.
        list = stageList(0);
        click(list.findViewById(R.id.rb_2));
        RecyclerView done = tab(list, 1);
        waitFor("done page 1", () -> done.getAdapter() != null && row(done, mine.get(20)) == 0);
        assertEquals(20, done.getAdapter().getItemCount());
        // Row 0 is the newest failed record, so its texts carry the failed-verification status.
        assertTrue(rowTexts(done, 0).contains("核实不通过"));
        scrollToEnd((ViewGroup) done.getParent(), done);
        waitFor("done page 2", () -> row(done, mine.get(0)) >= 0);
    }

    @Test
    public void anEmptyListShowsTheNoDataView() {
        // 王五 has nothing to accept; his done tab holds the seeded record he accepted.
        DangerVerificationListActivity list = fromHome(WANG, R.id.ly_acceptance, DangerVerificationListActivity.class);
        assertEquals("隐患排查", texts(list.findViewById(android.R.id.content)).get(1));
        RecyclerView pending = tab(list, 0);
        RecyclerView done = tab(list, 1);
        waitFor("the lists", () -> pending.getAdapter() != null && done.getAdapter() != null);
        // An empty pending tab still has one item, the 暂无数据 row, which is why the count below is 1
        // and not 0.
        layoutScreen(pending);
        assertEquals(1, pending.getAdapter().getItemCount());
        assertEquals(Arrays.asList("暂无数据"), texts(pending));
        assertTrue(rowTexts(done, 0).contains("验收通过"));
    }

    @Test
    public void theLedgerListsEveryRecordOfTheEnterpriseInFull() throws Exception {
        loginAs(ZHAO);
        // One record is taken through the whole workflow, so the ledger has an accepted record
        // among the pending ones.
        String des = DangerWorkflowTest.fresh("台账隐患");
        register(des);
        verify(des, true);
        rectify(des);
        accept(des, "验收合格", true);
        // With the five seeded records, more than a page.
        List<String> more = registerMany(15);
        // The 15 new records, the full-workflow record and the five seeded ones make 21, one more
        // than a page.
        DangeAccountListActivity ledger = launch(new Intent(RuntimeEnvironment.getApplication(),
                DangeAccountListActivity.class));
        RecyclerView rows = ledger.findViewById(R.id.list_item_recycler);
        // The last of the 15 is the newest record, so it is row 0 of page 1.
        waitFor("page 1", () -> rows.getAdapter() != null && row(rows, more.get(14)) == 0);
        assertEquals(20, rows.getAdapter().getItemCount());
        ViewGroup refresh = ledger.findViewById(R.id.refreshLayout);
        assertTrue(rowTexts(rows, row(rows, des)).contains("验收通过"));
        // Pulls up page after page until a seeded record shows. Each pull must add rows, so a pull
        // that adds nothing ends the test at waitFor instead of looping.
        while (row(rows, "一车间配电箱门未关闭") < 0) {
            int before = rows.getAdapter().getItemCount();
            scrollToEnd(refresh, rows);
            waitFor("the next page", () -> rows.getAdapter().getItemCount() > before);
        }
        // Page 1 fails to load in a second ledger; pulling up there lists page 2.
        String page2 = rowTexts(rows, 20).get(0);
        // Row 20 is the first row of page 2 in the full ledger, the row a second ledger must show
        // at 0 when its page 1 fails. The one-element array lets the lambda hand back the activity
        // it launches.
        DangeAccountListActivity[] failed = new DangeAccountListActivity[1];
        whileFailing(Config.LurkingPerilEntAllList, null, () -> {
            ShadowToast.reset();
            failed[0] = launch(new Intent(RuntimeEnvironment.getApplication(), DangeAccountListActivity.class));
            // Waiting for the error toast and settling inside whileFailing keeps the failing
            // answer in place until the failed load is over.
            waitForToast("网络异常，请稍后重试");
            settle();
        });
        RecyclerView failedRows = failed[0].findViewById(R.id.list_item_recycler);
        // No adapter means the failed page 1 put no rows on the list.
        assertNull(failedRows.getAdapter());
        scrollToEnd(failed[0].findViewById(R.id.refreshLayout), failedRows);
        waitFor("page 2 after a failed page 1", () -> row(failedRows, page2) == 0);
        tapRow(rows, row(rows, des));
        DangerAccountDetailActivity d = next(ledger, DangerAccountDetailActivity.class);
        List<String> shown = texts(d.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("赵六", des, "一般", "配电箱",
                "自查自纠", "公司级", "验收通过", "立即整改", "2024-07-30", "2024-07-20", "已更换合格器材",
                "验收合格", "2024-07-25")));
        assertShown(d.findViewById(R.id.iv_pic_change));
        // The ledger's detail hides submit: records are shown there, not edited.
        assertEquals(View.GONE, d.findViewById(R.id.tv_submit).getVisibility());
        pullDown(refresh);
        waitFor("page 1 again", () -> rows.getAdapter().getItemCount() == 20);
        // Leaves the 15 paging records in state 7 instead of waiting for verification.
        failAll(more);
    }

    @Test
    public void aLedgerRecordWithoutAPhotoShowsItsDetailReadOnly() {
        loginAs(ZHAO);
        // A record handed down by the authorities with no photo of the hazard.
        String page = "{\"status\":0,\"msg\":\"查询成功\",\"data\":{\"list\":[{\"id\":9001,\"status\":\"3\","
                + "\"checkUser\":\"赵六\",\"checkDate\":\"2024-07-01\",\"lurkingPerilLevel\":\"0\",\"sort\":\"1\","
                + "\"typeName\":\"配电箱\",\"correctType\":\"0\",\"description\":\"配电室未配备绝缘手套\","
                + "\"lurkingPerilStandard\":\"GB 26860\",\"organizationType\":\"2\",\"correctStep\":\"已配备\","
                + "\"correctLimitDate\":\"2024-07-30\",\"correctDate\":\"2024-07-20\",\"correctOpinion\":\"验收合格\","
                + "\"receptionDate\":\"2024-07-25\"}],\"total\":1,\"pageNum\":1,\"pageSize\":20,\"pages\":1}}";
        DangeAccountListActivity[] ledger = new DangeAccountListActivity[1];
        // Passing a body to whileFailing makes the ledger path answer this one-record page, so the
        // detail opens on a record whose JSON has no photo fields at all. organizationType 2 is
        // expected to show as 车间级 and status 3 as 验收通过.
        whileFailing(Config.LurkingPerilEntAllList, page, () -> {
            ledger[0] = launch(new Intent(RuntimeEnvironment.getApplication(), DangeAccountListActivity.class));
            RecyclerView rows = ledger[0].findViewById(R.id.list_item_recycler);
            waitFor("the record", () -> row(rows, "配电室未配备绝缘手套") == 0);
            settle();
            tapRow(rows, 0);
        });
        DangerAccountDetailActivity d = next(ledger[0], DangerAccountDetailActivity.class);
        List<String> shown = texts(d.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("配电室未配备绝缘手套", "GB 26860", "车间级",
                "验收通过", "已配备", "验收合格", "2024-07-25")));
        assertEquals(View.GONE, d.findViewById(R.id.tv_submit).getVisibility());
        // A disabled ed_result along with the hidden submit keeps the detail read-only.
        assertFalse(d.findViewById(R.id.ed_result).isEnabled());
    }

    /**
     * Opens a stage list (verify) while the tab's path fails, so that its page 1 does not load;
     * then, with the path answering again, pulls the tab's list up. Returns the tab's list.
     */
    private RecyclerView pullUpAfterAFailedFirstLoad(String path, int tab) {
        DangerVerificationListActivity[] list = new DangerVerificationListActivity[1];
        whileFailing(path, null, () -> {
            ShadowToast.reset();
            list[0] = stageList(0);
            waitForToast("网络异常，请稍后重试");
            settle();
        });
        // Tab 1 is the done tab behind rb_2; tab 0 is shown without a click.
        if (tab == 1) {
            click(list[0].findViewById(R.id.rb_2));
        }
        RecyclerView rows = tab(list[0], tab);
        // The failed page 1 left the list without an adapter. It is returned after the pull-up,
        // and the caller waits for page 2 on it.
        assertNull(rows.getAdapter());
        scrollToEnd((ViewGroup) rows.getParent(), rows);
        return rows;
    }

    /** Ends the records (state 7), newest first so that each is on the first page. */
    private void failAll(List<String> records) {
        // Index size - 1 is the newest record. With 21 records, index 0 sits on page 2 until the
        // 20 newer ones have left the pending list.
        for (int i = records.size() - 1; i >= 0; i--) {
            verify(records.get(i), false);
        }
    }

    /**
     * Collects the first text of each row into a set, so a row shown twice makes the set smaller
     * than the item count.
     */
    private static HashSet<String> descriptions(RecyclerView rows) {
        HashSet<String> out = new HashSet<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            out.add(rowTexts(rows, i).get(0));
        }
        return out;
    }
}
