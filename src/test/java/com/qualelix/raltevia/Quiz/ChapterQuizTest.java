/*
 * Tests the chapter quiz, opened directly by intents built from extras(). The tests cover moving
 * between questions, refusing a move with no pick or with too few picks, submitting to the server,
 * and showing the score, pass state and review. QuizTime=0 runs with the timer hidden and submits
 * only when the student does. QuizTime=1 starts a one-minute timer whose expiry submits on its
 * own, unless the screen was left and destroyed first. Requests the server received are looked up
 * by name to prove whether a submit happened. Model.USER_ID is set before each test because the
 * submit carries it as UserId.
 */
package com.qualelix.raltevia.Quiz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.qualelix.raltevia.Activities.SignInScreens;
import com.qualelix.raltevia.Utilities.Model;
import com.raltevia.android.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.Host;
import standin.StandInServer;

public class ChapterQuizTest extends SignInScreens {

    @Before
    public void signedIn() {
        Model.USER_ID = 1001; // as Home leaves it for the signed-in student
    }

    /** The quiz of "Chapter 1 quiz" (instance 6006 in Final accounts), opened as a launcher would: nothing in the app opens it. */
    private static String extras(String attempt) {
        // Only the attempt varies between callers; a test wanting another quiz replaces "int:71"
        // in the returned string.
        return "UnivId=11&UnivUserId=501&ProductId=21&InstanceId=6006&ModuleId=5002&QuizId=int:71&AttemptId=" + attempt;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the option at that position of the current question. */
    private static void pick(ChapterQuizActivity quiz, int position) {
        row(quiz, R.id.chapter_quiz_options_recycle_view, position).findViewById(R.id.cb_quiz_option).performClick();
    }

    @Test
    public void theQuizShowsItsQuestionsAndTheServerScoresThePicksWhichTheReviewShows() throws Exception {
        ChapterQuizActivity quiz = open(ChapterQuizActivity.class, Host.intent("Quiz.ChapterQuizActivity?" + extras("0") + "&QuizTime=0"));
        // The counter reading "1 / 3" marks that the questions have loaded.
        await(() -> "1 / 3".equals(text(quiz, R.id.tv_quiz_question_count)));
        assertEquals("Which account is debited when cash is received?", text(quiz, R.id.tv_chapter_quiz_question));
        assertEquals(android.view.View.GONE, quiz.findViewById(R.id.tv_Timer).getVisibility());
        // Moving on with nothing picked is refused with a toast, and the first question stays
        // shown.
        tap(quiz, R.id.tv_quiz_next_question);
        assertEquals("Please select option first", toast());
        pick(quiz, 0);
        tap(quiz, R.id.tv_quiz_next_question);
        assertEquals("A trial balance lists...", text(quiz, R.id.tv_chapter_quiz_question));
        // Going back shows the earlier pick still checked, so picks are kept per question.
        tap(quiz, R.id.tv_quiz_prev_question);
        assertTrue(((CheckBox) row(quiz, R.id.chapter_quiz_options_recycle_view, 0).findViewById(R.id.cb_quiz_option)).isChecked());
        tap(quiz, R.id.tv_quiz_next_question);
        pick(quiz, 1);
        tap(quiz, R.id.tv_quiz_next_question);
        assertEquals("3 / 3", text(quiz, R.id.tv_quiz_question_count));
        // On the last question the next button reads SUBMIT.
        assertEquals("SUBMIT", text(quiz, R.id.tv_quiz_next_question));
        pick(quiz, 0);
        tap(quiz, R.id.tv_quiz_next_question);
        // The third question needs more than one option, so a single pick is refused; adding the
        // option at position 2 lets it submit.
        assertEquals("You have to select multiple options for this question.", toast());
        // The untimed quiz has sent nothing at this point.
        assertTrue(StandInServer.received("SubmitQuiz").isEmpty()); // no time limit: nothing submitted on its own
        pick(quiz, 2);
        click(quiz, R.id.tv_quiz_next_question);
        ChapterQuizResultActivity result = open(ChapterQuizResultActivity.class, started(ChapterQuizResultActivity.class));
        // The toast reports the server's scoring: all three answers correct and passed, which the
        // result screen repeats as "Score : 3" and "Passed".
        assertEquals("Answers submitted: 3 of 3 correct, passed", toast());
        assertEquals("Score : 3\nPassed", text(result, R.id.tv_quiz_marks));
        tap(result, R.id.btn_quiz_answer);
        ChapterQuizReviewActivity review = openStarted(ChapterQuizReviewActivity.class);
        // The review opens on the first question with the student's first pick checked.
        await(() -> "1 / 3".equals(text(review, R.id.tv_quiz_question_count)));
        assertTrue(((CheckBox) row(review, R.id.chapter_quiz_options_recycle_view, 0).findViewById(R.id.cb_quiz_option)).isChecked());
    }

    @Test
    public void anUnknownQuizShowsThatItCouldNotBeLoaded() throws Exception {
        // Replacing quiz 71 with 99 asks for a quiz that fails to load; the loader must be hidden
        // once the failure toast shows.
        ChapterQuizActivity quiz = open(ChapterQuizActivity.class, Host.intent("Quiz.ChapterQuizActivity?" + extras("0").replace("int:71", "int:99") + "&QuizTime=0"));
        await(() -> "Unable to load quiz details".equals(toast()));
        assertEquals(android.view.View.GONE, quiz.findViewById(R.id.quiz_loader).getVisibility());
    }

    @Test
    public void theQuizIsSubmittedWhenItsTimeIsUpAndTheResultShowsScoreAndPass() throws Exception {
        ChapterQuizActivity quiz = open(ChapterQuizActivity.class, Host.intent("Quiz.ChapterQuizActivity?" + extras(" ") + "&QuizTime=1"));
        await(() -> "1 / 3".equals(text(quiz, R.id.tv_quiz_question_count)));
        // With a one-minute limit, the first reading may be "1 min, 0 sec" or may already have
        // ticked into "0 min, 59 sec", which is why the pattern allows [01].
        assertTrue(((TextView) quiz.findViewById(R.id.tv_Timer)).getText().toString().matches("[01] min, \\d+ sec"));
        // Advancing the main looper 61 seconds passes the one-minute limit, so the timer submits
        // with no option picked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent result = started(ChapterQuizResultActivity.class);
        String sent = StandInServer.received("SubmitQuiz").get(0);
        // The submitted JSON carries QuizId as the number 71 and UserId as the string "1001" taken
        // from Model.USER_ID.
        assertTrue(sent, sent.contains("\"QuizId\":71") && sent.contains("\"UserId\":\"1001\""));
        // No picks gives "0 of 3 correct, not passed", and the result screen then shows "Failed".
        assertEquals("Answers submitted: 0 of 3 correct, not passed", toast());
        ChapterQuizResultActivity shown = open(ChapterQuizResultActivity.class, result);
        assertEquals("Score : 0\nFailed", ((TextView) shown.findViewById(R.id.tv_quiz_marks)).getText().toString());
    }

    @Test
    public void aQuizLeftBeforeItsTimeIsUpIsNotSubmitted() throws Exception {
        // Built through a controller so the test itself can pause, stop and destroy the screen
        // after it finishes.
        ActivityController<ChapterQuizActivity> screen = Robolectric.buildActivity(ChapterQuizActivity.class,
                Host.intent("Quiz.ChapterQuizActivity?" + extras(" ") + "&QuizTime=1")).setup();
        ChapterQuizActivity quiz = screen.get();
        await(() -> "1 / 3".equals(text(quiz, R.id.tv_quiz_question_count)));
        quiz.onBackPressed(); // "Do you want to exit from this quiz?"
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's handler so the screen finishes before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
        screen.pause().stop().destroy(); // as the system ends a finished screen
        // The clock passes the time limit only after the screen is destroyed; a timer still
        // running here would submit.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Polls for up to 3 seconds (30 × 100 ms) so that a submit sent off the main thread would
        // have time to arrive; the loop ends early only if one does.
        for (int i = 0; i < 30 && StandInServer.received("SubmitQuiz").isEmpty(); i++) Thread.sleep(100); // a submit's time to arrive
        assertTrue(StandInServer.received("SubmitQuiz").isEmpty());
    }

    @Test
    public void theReviewShowsThePicksAgainstTheCorrectOptions() throws Exception {
        // Attempt int:1 loads a recorded attempt where the student picked the second option of the
        // first question instead of the first.
        ChapterQuizReviewActivity review = open(ChapterQuizReviewActivity.class, Host.intent("Quiz.ChapterQuizReviewActivity?" + extras("int:1")));
        await(() -> "Which account is debited when cash is received?".equals(((TextView) review.findViewById(R.id.tv_chapter_quiz_question)).getText().toString()));
        RecyclerView options = review.findViewById(R.id.chapter_quiz_options_recycle_view);
        CheckBox cash = (CheckBox) options.getChildAt(0).findViewById(R.id.cb_quiz_option), capital = (CheckBox) options.getChildAt(1).findViewById(R.id.cb_quiz_option);
        assertEquals("Cash account", cash.getText().toString());
        assertFalse(cash.isChecked());
        assertEquals(ContextCompat.getColor(review, R.color.green), cash.getCurrentTextColor()); // the correct option
        assertTrue(capital.isChecked());
        assertEquals(ContextCompat.getColor(review, R.color.red), capital.getCurrentTextColor()); // the student's wrong pick
    }
}
