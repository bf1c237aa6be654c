/*
 * Robolectric tests for the daily journal, logged in as the role-1 account. One test stores
 * today's entry from the home tile and reads it back from the server's logs table. The other
 * checks that blank content is refused with a toast and leaves the screen open.
 */
package com.base.emergency_bureau.ui.module.daily_performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Daily safety journal (李四, role 1). */
public class JournalTest extends AppTestBase {

    @Test
    public void storesTodaysJournalFromTheHomeTile() {
        Activity main = loginToHome("13800000001");
        click(main.findViewById(R.id.ly_rizhi));
        DailyJournalActivity journal = launch(takeNextStarted(main));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The date field defaults to today as yyyy-MM-dd.
        assertEquals(today, text(journal, R.id.tv_journal_date));
        String text = "巡查罐区 " + System.nanoTime() + "，消防通道畅通。";
        ((EditText) journal.findViewById(R.id.et_journal_content)).setText("  " + text + "\n");
        // The content was typed with leading spaces and a trailing newline; the stored content
        // checked below has neither.
        click(journal.findViewById(R.id.tv_submit));
        waitForToast("提交成功");
        assertTrue(journal.isFinishing());
        // This account's entries are stored under user id "2".
        JsonObject log = todaysLog("2");
        assertEquals(text, log.get("content").getAsString());
        assertEquals("李四", log.get("userName").getAsString());
        assertEquals("1", log.get("entId").getAsString());
    }

    @Test
    public void refusesAnEmptyJournal() {
        Activity main = loginToHome("13800000001");
        click(main.findViewById(R.id.ly_rizhi));
        DailyJournalActivity journal = launch(takeNextStarted(main));
        EditText content = journal.findViewById(R.id.et_journal_content);
        // Both the empty text and the whitespace-only text must be refused.
        for (String empty : new String[]{"", " \n "}) {
            content.setText(empty);
            int shown = ShadowToast.shownToastCount();
            click(journal.findViewById(R.id.tv_submit));
            // A count that grows by one shows the toast is new, not left over from the previous
            // round.
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("请填写日志内容", toast());
            assertFalse(journal.isFinishing());
        }
    }

    /** Today's journal entry of the user, as the backend stand-in stores it. */
    private static JsonObject todaysLog(String userId) {
        try {
            // Calls the server's private method t by reflection with a table name to reach its
            // stored rows.
            java.lang.reflect.Method table = server.getClass().getDeclaredMethod("t", String.class);
            table.setAccessible(true);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            // Returns the first log whose userId and createDate match today.
            for (JsonElement e : (JsonArray) table.invoke(server, "logs")) {
                JsonObject log = e.getAsJsonObject();
                if (userId.equals(log.get("userId").getAsString()) && today.equals(log.get("createDate").getAsString())) {
                    return log;
                }
            }
            // No match for today fails the test.
            throw new AssertionError("no journal of user " + userId + " today");
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as AssertionError so the test fails rather than
            // erroring with a checked exception.
            throw new AssertionError(e);
        }
    }
}
