/*
 * Robolectric UI tests for the daily quiz screen, each logging in with phone 13800000002 and
 * opening AnswerActivity. A test walks the five ViewPager pages, answers through the real radio
 * buttons and checkboxes, submits, and then reads the new record for principalId "3" to check the
 * right and wrong counts. The expected answers come from the seed.json question list, keyed by
 * question content. Each shown question's text begins with a five-character type label, so
 * substring(5) is the lookup key. The answer helper picks the widget by which option layout is
 * visible. answers() reads the server's answer table through reflection on its private method "t".
 * Two tests go on to DailyAnswerNoteActivity and check which calendar days are marked.
 */
package com.base.emergency_bureau.ui.module.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.Config;
import com.base.emergency_bureau.ui.module.daily_performance.DailyAnswerNoteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The daily quiz (王五, role 2) and its calendar. */
public class AnswerTest extends AppTestBase {

    @Test
    public void takesTheDailyQuizFromTheHomeTile() {
        // Tapping the ly_day_answer tile on the home screen starts the quiz, and
        // launch(takeNextStarted(main)) brings that started activity up.
        Activity main = loginToHome("13800000002");
        click(main.findViewById(R.id.ly_day_answer));
        AnswerActivity quiz = launch(takeNextStarted(main));
        // The adapter is set only once the questions have arrived. idle() then runs pending
        // main-looper work before any page's view is read.
        waitFor("the questions", () -> quiz.viewPagerExam.getAdapter() != null);
        idle();
        Map<String, String> right = rightAnswers();
        String kinds = "";
        for (int page = 1; page <= 5; page++) {
            // The pager's current item is zero-based, so page N must be item N-1, while tvCurPage
            // shows "N/5".
            assertEquals(page + "", page, quiz.viewPagerExam.getCurrentItem() + 1);
            assertEquals(page + "/5", quiz.tvCurPage.getText().toString());
            View question = page(quiz, page).getView();
            String content = text(question, R.id.tv_content);
            // This collects the five-character type label of every page, such as "(单选题)". The
            // assertion after the loop uses it to prove that all three question kinds appeared.
            kinds += content.substring(0, 5);
            String answer = right.get(content.substring(5));
            // the last question is answered wrongly
            answer(question, page < 5 ? answer : wrong(answer));
            // Submit is shown only on the last page, so it must be hidden on pages 1 to 4 and
            // visible on page 5.
            assertEquals(page == 5, quiz.tvSubmit.isShown());
            if (page < 5) {
                click(quiz.btNext);
            }
        }
        assertTrue(kinds, kinds.contains("(单选题)") && kinds.contains("(多选题)") && kinds.contains("(判断题)"));
        // The count is taken before submitting. Records come back in stored order, so the new one
        // sits at index before.
        int before = answers("3").size();
        click(quiz.tvSubmit);
        waitForToast("提交成功");
        // The record is stored asynchronously, so the test waits until exactly one more record
        // exists.
        waitFor("the record", () -> answers("3").size() == before + 1);
        JsonObject record = answers("3").get(before).getAsJsonObject();
        // Four correct pages and the deliberately wrong fifth page give 4 right and 1 wrong.
        assertEquals(4, record.get("rightNum").getAsInt());
        assertEquals(1, record.get("wrongNum").getAsInt());

        // the result dialog, then the answer review: page 5 wrong, page 4 right
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // bt_answer_analysis closes the dialog and switches the quiz into review mode. In that
        // mode submit is hidden and the options are disabled.
        click(result.findViewById(R.id.bt_answer_analysis));
        assertFalse(result.isShowing());
        assertTrue(quiz.lyAnswerAnalysis.isShown());
        assertEquals("回答错误", quiz.tvAnswerAnlysisCuoLe.getText().toString());
        assertFalse(quiz.tvSubmit.isShown());
        assertFalse(page(quiz, 5).getView().findViewById(R.id.rb_ture).isEnabled());
        click(quiz.btLast);
        assertEquals("4/5", quiz.tvCurPage.getText().toString());
        assertEquals("回答正确", quiz.tvAnswerAnlysisCuoLe.getText().toString());
        // On a correctly answered page, the user's answer shown in review equals the right answer
        // shown.
        assertEquals(quiz.tvAnswerAnlysisTure.getText(), quiz.tvAnswerAnlysisFalse.getText());
        assertFalse(page(quiz, 4).getView().findViewById(R.id.rb_1).isEnabled());

        // the quiz calendar marks today
        click(quiz.tvAnswerNote);
        DailyAnswerNoteActivity notes = launch(takeNextStarted(quiz));
        // The calendar is checked by a yyyyMMdd key in the default locale, so today's submission
        // must mark today's date.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        waitFor("today marked", () -> isMarked(notes, today));
    }

    @Test
    public void unansweredQuestionsScoreWrongAndBackHomeCloses() {
        loginToHome("13800000002");
        // This starts AnswerActivity directly rather than through the home tile.
        AnswerActivity quiz = launch(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), AnswerActivity.class));
        waitFor("the questions", () -> quiz.viewPagerExam.getAdapter() != null);
        idle();
        Map<String, String> right = rightAnswers();
        // Only multiple-choice pages get any input. Single-choice and true/false pages stay blank,
        // and the record counts blank pages as wrong, so the expected result is 0 right and 5
        // wrong.
        for (int page = 1; page <= 5; page++) {
            View question = page(quiz, page).getView();
            String content = text(question, R.id.tv_content);
            if (content.startsWith("(多选题)")) {
                // exactly right, then one box more or A taken off ("B,D"): that counts as wrong
                answer(question, right.get(content.substring(5)));
                tick(question, right.get(content.substring(5)).contains("D") ? "A" : "D");
            }
            if (page < 5) {
                click(quiz.btNext);
            }
        }
        int before = answers("3").size();
        click(quiz.tvSubmit);
        waitForToast("提交成功");
        waitFor("the record", () -> answers("3").size() == before + 1);
        assertEquals(0, answers("3").get(before).getAsJsonObject().get("rightNum").getAsInt());
        assertEquals(5, answers("3").get(before).getAsJsonObject().get("wrongNum").getAsInt());
        Dialog result = ShadowDialog.getLatestDialog();
        click(result.findViewById(R.id.bt_back_home));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void gradesARightMultipleChoiceWithoutA() {
        loginToHome("13800000002");
        // a day whose quiz holds the seeded multiple-choice question answered B,C (page 2)
        JsonObject data = new JsonObject();
        // The array order matters: a question's type field (0, 1 or 2) indexes this array to
        // choose the list it goes into.
        String[] lists = {"choiceList", "multipleChoiceList", "trueOrFalseList"};
        for (String list : lists) {
            data.add(list, new JsonArray());
        }
        for (JsonElement q : seed().getAsJsonArray("questions")) {
            int id = q.getAsJsonObject().get("id").getAsInt();
            // Only seeded questions with id 1, id 5 or id 9 and above go into the hand-built day.
            if (id == 1 || id == 5 || id >= 9) {
                data.getAsJsonArray(lists[q.getAsJsonObject().get("type").getAsInt()]).add(q);
            }
        }
        // A one-element array lets the lambda assign the activity, because captured locals must be
        // effectively final.
        AnswerActivity[] quiz = new AnswerActivity[1];
        // The body wraps data in the status/msg envelope that the quiz load reads. The activity is
        // launched inside the block, so its question request is made while whileFailing is in
        // effect for Config.QuestionLoad.
        whileFailing(Config.QuestionLoad, "{\"status\":0,\"msg\":\"查询成功\",\"data\":" + data + "}", () -> {
            quiz[0] = launch(new android.content.Intent(
                    org.robolectric.RuntimeEnvironment.getApplication(), AnswerActivity.class));
            waitFor("the questions", () -> quiz[0].viewPagerExam.getAdapter() != null);
            idle();
        });
        Map<String, String> right = rightAnswers();
        for (int page = 1; page <= 5; page++) {
            View question = page(quiz[0], page).getView();
            String content = text(question, R.id.tv_content);
            // This asserts that page 2, and no other page, is the question whose right answer is
            // "B,C". That pins the case of a correct multiple-choice answer that does not contain
            // A.
            assertEquals(page == 2, "B,C".equals(right.get(content.substring(5))));
            answer(question, right.get(content.substring(5)));
            if (page < 5) {
                click(quiz[0].btNext);
            }
        }
        int before = answers("3").size();
        click(quiz[0].tvSubmit);
        waitForToast("提交成功");
        waitFor("the record", () -> answers("3").size() == before + 1);
        // Every page is answered from the map, so all five must be graded right.
        assertEquals(5, answers("3").get(before).getAsJsonObject().get("rightNum").getAsInt());
    }

    @Test
    public void quizCalendarMarksTheAnsweredDaysMonthByMonth() {
        loginToHome("13800000002");
        AnswerActivity quiz = launch(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), AnswerActivity.class));
        click(quiz.tvAnswerNote);
        DailyAnswerNoteActivity notes = launch(takeNextStarted(quiz));
        View calendar = notes.findViewById(R.id.calendarView);
        // The test steps back one month at a time with the calendar's "<" cell until the header
        // text shows 2024-05.
        while (!texts(calendar).contains("2024-05")) {
            click(cell(calendar, "<"));
        }
        // The seeded answer record falls on 2024-05-06. The next day, and the same day one month
        // later, must stay unmarked.
        waitFor("the seeded answers marked", () -> isMarked(notes, "20240506"));
        assertFalse(isMarked(notes, "20240507"));
        click(cell(calendar, ">"));
        assertFalse(isMarked(notes, "20240606"));
    }

    /**
     * This maps a 1-based page number to the activity's five fragment fields; any number outside 1
     * to 5 throws.
     */
    private static Fragment page(AnswerActivity quiz, int page) {
        return new Fragment[]{quiz.fragment1, quiz.fragment2, quiz.fragment3, quiz.fragment4, quiz.fragment5}[page - 1];
    }

    /** Answers a page as the user would: the radio or the boxes for the letters. */
    private void answer(View question, String letters) {
        // The question kind is detected by which container is shown: ll_mul for multiple choice,
        // ll_single for single choice, otherwise true/false.
        if (question.findViewById(R.id.ll_mul).isShown()) {
            // Letters such as "B,C" are split on commas. Empty pieces are skipped, so an empty
            // string ticks nothing.
            for (String letter : letters.split(",")) {
                if (!letter.isEmpty()) {
                    tick(question, letter);
                }
            }
        } else if (question.findViewById(R.id.ll_single).isShown()) {
            // The letter's position in "ABCD" picks the radio button, for example "C" gives 2 and
            // so rb_3.
            click(question.findViewById(new int[]{R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4}["ABCD".indexOf(letters)]));
        } else {
            // On a true/false question, "A" clicks rb_ture and any other letter clicks rb_fslse.
            click(question.findViewById(letters.equals("A") ? R.id.rb_ture : R.id.rb_fslse));
        }
    }

    private void tick(View question, String letter) {
        // Clicking a checkbox toggles it, so ticking a letter that is already checked clears it.
        click(question.findViewById(new int[]{R.id.cb_1, R.id.cb_2, R.id.cb_3, R.id.cb_4}["ABCD".indexOf(letter)]));
    }

    private static String wrong(String answer) {
        // A multi-letter answer becomes "B,C", unless it is "B,C", which becomes "A". A single
        // letter becomes "B" if it is "A", otherwise "A". For example "A,C,D" gives "B,C", and "B"
        // gives "A".
        return answer.length() > 1 ? "B,C".equals(answer) ? "A" : "B,C" : answer.equals("A") ? "B" : "A";
    }

    /** The seeded questions' right answers by content (the stand-in serves them from seed.json). */
    private static Map<String, String> rightAnswers() {
        // Keys are question content. If two seeded questions share content, the later one's answer
        // wins.
        Map<String, String> out = new HashMap<>();
        for (JsonElement q : seed().getAsJsonArray("questions")) {
            out.put(q.getAsJsonObject().get("content").getAsString(), q.getAsJsonObject().get("rightAnswer").getAsString());
        }
        return out;
    }

    private static JsonObject seed() {
        // seed.json is read from the test classpath as UTF-8 so the Chinese content matches the
        // text shown on screen.
        return new JsonParser().parse(new InputStreamReader(
                AnswerTest.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The user's quiz results as the backend stand-in stores them, oldest first. */
    private static JsonArray answers(String userId) {
        try {
            // The server's private t(String) returns a named table as a JsonArray, so reflection
            // with setAccessible is used to reach it.
            java.lang.reflect.Method table = server.getClass().getDeclaredMethod("t", String.class);
            table.setAccessible(true);
            JsonArray out = new JsonArray();
            for (JsonElement e : (JsonArray) table.invoke(server, "answers")) {
                // principalId is compared as a string, which is why callers pass "3" rather than a
                // number.
                if (userId.equals(e.getAsJsonObject().get("principalId").getAsString())) {
                    out.add(e);
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
