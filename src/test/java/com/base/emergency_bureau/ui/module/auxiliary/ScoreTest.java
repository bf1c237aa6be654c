/*
 * Checks the score screens against the scores the test server computes: each number on the day and
 * month tabs and on the enterprise overview must equal the server's answer, field by field, with 分
 * appended. Each test then writes a daily journal and reopens a score screen to check how the
 * scores changed. serverScore queries the server directly, points turns a label back into a
 * number, page finds a tab's view by its fragment type, and open launches whatever a home tile
 * starts.
 */
package com.base.emergency_bureau.ui.module.auxiliary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.ui.mfragment.HomeFragmentTest;
import com.base.emergency_bureau.ui.module.daily_performance.DailyJournalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The score screens: the today-score tile's day and month tabs, and the enterprise score overview. */
public class ScoreTest extends AppTestBase {

    private static JsonObject serverScore(String name) {
        // Posts to the named endpoint with entId 1 and returns the data object of the answer.
        return Accounts.post(name, "{\"entId\":1}").getAsJsonObject("data");
    }

    private static int points(Activity a, int id) {
        return points(a.getWindow().getDecorView(), id);
    }

    private static int points(View root, int id) {
        // A label such as 8分 becomes 8; a label with any other text fails to parse.
        return Integer.parseInt(text(root, id).replace("分", ""));
    }

    private static View page(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // An AssertionError reports a missing tab as a test failure that names the fragment.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a home tile and opens the screen it starts. */
    private <T extends Activity> T open(Activity home, int tile) {
        // Earlier launches are dropped so that the intent read below is the one this tile starts.
        shadowOf(home).clearNextStartedActivities();
        click(home.findViewById(tile));
        T screen = launch(shadowOf(home).getNextStartedActivity());
        idle();
        return screen;
    }

    private void writeJournal(Activity journal) {
        ((EditText) journal.findViewById(R.id.et_journal_content)).setText("巡查一车间，消防器材完好");
        click(journal.findViewById(R.id.tv_submit));
        // The journal screen closes once the server has saved the entry.
        waitFor("journal saved", journal::isFinishing);
    }

    @Test
    public void todayScoreTileShowsTheDayAndMonthBreakdownAndFollowsTheJournal() {
        Activity home = loginAs("13800000001");
        idle();
        DayMonthScoreActivity scores = open(home, R.id.ly_today_score);
        JsonObject d = serverScore("EntSafetyScoreDaily");
        waitFor("score", () -> text(scores, R.id.scoreTv).equals(d.get("score").getAsString()));
        View day = page(scores, DayScoreFragment.class);
        String[] dayKeys = {"dailySignScore", "dailyAnswerScore", "dailyLogScore", "dailyPromiseScore",
                "lurkingPerilCheckScore", "safetyTrainScore", "emergencyDrillPlanContingencyScore"};
        int[] dayIds = {R.id.tv_dailySignScore, R.id.tv_dailyAnswerScore, R.id.tv_dailyLogScore, R.id.tv_dailyPromiseScore,
                R.id.tv_lurkingPerilCheckScore, R.id.tv_safetyTrainScore, R.id.tv_emergencyDrillPlanContigencyScore};
        for (int k = 0; k < dayKeys.length; k++) {
            // The key is the message, so a mismatch names the field.
            assertEquals(dayKeys[k], d.get(dayKeys[k]).getAsString() + "分", text(day, dayIds[k]));
        }

        // The month tab lays out the other sub-scores of the same daily answer.
        click(scores.findViewById(R.id.rb_2));
        // The month radio button moves the pager to its second page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) scores.findViewById(R.id.viewPager)).getCurrentItem());
        View month = page(scores, MonthScoreFragment.class);
        assertEquals(View.VISIBLE, month.getVisibility());
        String[] monthKeys = {"entBasicScore", "safetyTrainPlanScore", "emergencyDrillPlanContingencyScore", "safetyInputScore",
                "safetyStandardScore", "safetyProductResponsibilityScore", "safetyRuleScore", "safetyCreditScore",
                "safetyFactorScore", "laborProtectAccountScore", "equipmentScore", "specialAccountScore"};
        int[] monthIds = {R.id.tv_entBasicScore, R.id.tv_safetyTrainPlanScore, R.id.tv_emergencyDrillPlanContigencyScore,
                R.id.tv_safetyInputScore, R.id.tv_safetyStandardScore, R.id.tv_safetyProductResponsibilityScore,
                R.id.tv_safetyRuleScore, R.id.tv_safetyCreditScore, R.id.tv_safetyFactorScore,
                R.id.tv_laborProtectAccountScore, R.id.tv_equipmentScore, R.id.tv_specialAccountScore};
        for (int k = 0; k < monthKeys.length; k++) {
            assertEquals(monthKeys[k], d.get(monthKeys[k]).getAsString() + "分", text(month, monthIds[k]));
        }
        click(scores.findViewById(R.id.rb_1));
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) scores.findViewById(R.id.viewPager)).getCurrentItem());

        // 李四 writes today's journal: the journal part is full (10) and the total rises by what it gained.
        int total = Integer.parseInt(text(scores, R.id.scoreTv));
        int journal = points(day, R.id.tv_dailyLogScore);
        writeJournal(open(home, R.id.ly_rizhi));
        DayMonthScoreActivity after = open(home, R.id.ly_today_score);
        // The reopened screen shows 0 until its answer arrives, so that value is waited past.
        waitFor("new score", () -> !text(after, R.id.scoreTv).equals("0"));
        assertEquals("10分", text(page(after, DayScoreFragment.class), R.id.tv_dailyLogScore));
        // Worked case: with a total of 60 and a journal part of 4, the new total must be 60 + 10 -
        // 4 = 66.
        assertEquals(String.valueOf(total + 10 - journal), text(after, R.id.scoreTv));
    }

    @Test
    public void enterpriseTilesShowTheEnterpriseAndItsScoresAndFollowANewJournal() {
        // The prefix 137 followed by the last eight digits of the current microsecond count,
        // padded with zeros, gives a new member on each run, who has no journal for today yet.
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000);
        HomeFragmentTest.freshMember(phone, "吴十");
        Activity home = loginAs(phone);
        idle();
        EnterpriseScoreActivity overview = open(home, R.id.ly_Enterprise_score);
        JsonObject m = serverScore("EntSafetyScoreMonth");
        waitFor("overview", () -> text(overview, R.id.tv_name).equals("示例化工有限公司"));
        assertEquals("钱七", text(overview, R.id.tv_legal_person));
        assertEquals("13900000000", text(overview, R.id.tv_phone));
        assertEquals("浙江省杭州市西湖区文三路100号", text(overview, R.id.tv_address));
        String[] keys = {"score", "entBasicScore", "lurkingPerilCheckScore", "safeTrainScore", "emergencyScore",
                "safetyInputScore", "safetyStandardScore", "safetyProductResponsibilityScore", "safetyRuleScore", "dailyScore",
                "safetyFactorScore", "specialAccountScore", "laborProtectAccountScore", "equipmentScore", "safetyCreditScore"};
        int[] ids = {R.id.tv_score, R.id.tv_entBasicScore, R.id.tv_lurkingPerilCheckScore, R.id.tv_safeTrainScore,
                R.id.tv_emergencyScore, R.id.tv_safetyInputScore, R.id.tv_safetyStandardScore,
                R.id.tv_safetyProductResponsibilityScore, R.id.tv_safetyRuleScore, R.id.tv_dailyScore,
                R.id.tv_safetyFactorScore, R.id.tv_specialAccountScore, R.id.tv_laborProtectAccountScore,
                R.id.tv_equipmentScore, R.id.tv_safetyCreditScore};
        for (int k = 0; k < keys.length; k++) {
            assertEquals(keys[k], m.get(keys[k]).getAsString() + "分", text(overview, ids[k]));
        }

        // His first journal of the day adds 2 to the month's daily-duty part (at most 40) and to the total.
        int total = points(overview, R.id.tv_score);
        int duty = points(overview, R.id.tv_dailyScore);
        // The journal screen is built directly here rather than opened from a tile.
        writeJournal(org.robolectric.Robolectric.buildActivity(DailyJournalActivity.class).setup().get());
        EnterpriseScoreActivity after = open(home, R.id.ly_month_score);
        waitFor("new overview", () -> text(after, R.id.tv_name).equals("示例化工有限公司"));
        // The part is capped at 40: from 20 it gains 2, from 39 only 1, and at 40 nothing.
        int gained = Math.min(40, duty + 2) - duty;
        assertEquals(duty + gained, points(after, R.id.tv_dailyScore));
        assertEquals(total + gained, points(after, R.id.tv_score));
    }
}
