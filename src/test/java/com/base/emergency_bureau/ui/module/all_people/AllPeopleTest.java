/*
 * Checks two staff screens opened from home tiles: the full staff list of the logged-in user's
 * enterprise, and that user's own archive. Both screens read their data from the test server, and
 * each test compares the shown texts with fixed values.
 */
package com.base.emergency_bureau.ui.module.all_people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AllPeopleTest extends AppTestBase {

    @Test
    public void allStaffListsTheEnterprisesPeople() {
        Activity main = loginAs("13800000003");
        click(main.findViewById(R.id.ly_all_train));
        AllPeopleActivity people = launchStarted(main);
        assertEquals("全员", text(people, R.id.tv_title));
        RecyclerView rows = people.findViewById(R.id.recyclerView);
        // At least four rows are awaited; then only the rows laid out on screen are read, each one
        // as the list of its texts in view order.
        waitFor("the staff", () -> rows.getAdapter().getItemCount() >= 4);
        layout(rows);
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(texts(rows.getChildAt(i)));
        }
        // The message prints every row shown, so a failure lists what was on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                Arrays.asList("张三", "操作岗,操作工", "13800000000"),
                Arrays.asList("李四", "技术岗,安全员", "13800000001"),
                Arrays.asList("王五", "管理层,总经理", "13800000002"),
                Arrays.asList("赵六", "管理层,安全主管", "13800000003"))));
        // A phone number outside these rows must not appear in any row.
        assertTrue(shown.stream().noneMatch(row -> row.contains("13800000009")));
        click(people.findViewById(R.id.ll_back));
        assertTrue(people.isFinishing());
    }

    @Test
    public void myArchiveShowsTheSignedInUsersRecord() {
        Activity main = loginAs("13800000002");
        click(main.findViewById(R.id.ly_certificate));
        MyArchivesActivity archive = launchStarted(main);
        assertEquals("我的档案", text(archive, R.id.tv_title));
        int[] ids = {R.id.tv_archive_name, R.id.tv_archive_phone, R.id.tv_archive_id_card, R.id.tv_archive_ent,
                R.id.tv_archive_depart, R.id.tv_archive_post, R.id.tv_archive_education, R.id.tv_archive_rank,
                R.id.tv_archive_factory_time};
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            shown.add(text(archive, id));
        }
        // Department and post each show two parts joined by a space.
        assertEquals(Arrays.asList("王五", "13800000002", "330106197803033456", "示例化工有限公司", "综合办公室 行政科",
                "管理层 总经理", "本科及以上", "高级工程师", "2010-01-01"), shown);
    }
}
