/*
 * Runs a timed chapter quiz. onCreate reads the ids and settings from the launching Intent, and
 * initialize wires the views and adapter, starts getQuizDetails and starts the countdown.
 * parseQuizData turns the JSON into Question and Option objects, shuffled if the quiz asks for it,
 * and setUpQuestion shows one question at a time by refilling the list the options adapter shares.
 * onClick moves questionIndex forward or back, and it requires a valid selection before advancing
 * unless answers are being shown. submitAnswers scores every question locally, posts all responses
 * as JSON, and on success opens ChapterQuizResultActivity with the score and pass flag.
 */
package com.qualelix.raltevia.Quiz;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Quiz.Adapter.QuizOptionsAdapter;
import com.qualelix.raltevia.Quiz.Model.Option;
import com.qualelix.raltevia.Quiz.Model.Question;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterQuizActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Kept so showToast can cancel the previous toast before showing the next one, instead of
     * letting messages queue.
     */
    private Toast toast;
    /**
     * Held so onDestroy can cancel the countdown, which keeps its onFinish from submitting after
     * the activity is gone.
     */
    private CountDownTimer quizTimer;

    /**
     * Ids from the launching Intent, reused in the details URL and the result Intent; QuizTime is
     * a number of minutes held as text.
     */
    String QuizAttemptId = "", UnivId = "", UnivUserId = "", ProductId = "", InstanceId = "", ModuleId = "", QuizTime = "";
    /**
     * questionIndex is the position in questionList now on screen; onClick only steps it when it
     * is not at either end.
     */
    private int quizId = 0, passingScore = 0, questionIndex = 0;
    /**
     * showAnswers comes from the Intent; the other three flags are filled in by parseQuizData from
     * the response.
     */
    private boolean showAnswers, randomizeQuestions, randomizeOptions, displayAnswer;

    private ProgressBar loader;
    private CustomTextView tvQuestion, tvPrevious, tvNext, tvCount, tvMultiChoice,tv_Timer;
    private QuizOptionsAdapter adapter;

    /**
     * The one list instance handed to the adapter; setUpQuestion clears and refills it rather than
     * replacing it, so the adapter always sees the current options.
     */
    private ArrayList<Option> optionsList;
    private ArrayList<Question> questionList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_quiz);

        UnivId = getIntent().getStringExtra("UnivId");
        UnivUserId = getIntent().getStringExtra("UnivUserId");
        ProductId = getIntent().getStringExtra("ProductId");
        InstanceId = getIntent().getStringExtra("InstanceId");
        QuizAttemptId = getIntent().getStringExtra("AttemptId");
        ModuleId = getIntent().getStringExtra("ModuleId");
        try {
            QuizTime=getIntent().getStringExtra("QuizTime");
        }catch (Exception e){
            e.printStackTrace();
        }
        quizId = getIntent().getIntExtra("QuizId", 0);
        showAnswers = getIntent().getBooleanExtra("ShowAnswers", false);

        // initialize depends on the extras read above, because it uses showAnswers and QuizTime
        // and the request URL is built from the ids.
        initialize();
    }

    private void initialize() {

        Toolbar toolbar = findViewById(R.id.chapter_quiz_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Quiz");

        tvQuestion = findViewById(R.id.tv_chapter_quiz_question);
        tvPrevious = findViewById(R.id.tv_quiz_prev_question);
        tvNext = findViewById(R.id.tv_quiz_next_question);
        tvCount = findViewById(R.id.tv_quiz_question_count);
        tvMultiChoice = findViewById(R.id.tv_quiz_multi_choice_banner);
        tv_Timer=findViewById(R.id.tv_Timer);

        // In answer-showing mode the multi-choice banner is reused for this label, and
        // setUpQuestion then leaves its visibility alone.
        if (showAnswers) {
            tvMultiChoice.setText("Showing Answers");
            tvMultiChoice.setVisibility(View.VISIBLE);
        }


        loader = findViewById(R.id.quiz_loader);

        questionList = new ArrayList<>();
        optionsList = new ArrayList<>();

        tvNext.setOnClickListener(this);
        tvPrevious.setOnClickListener(this);

        RecyclerView rvOptions = findViewById(R.id.chapter_quiz_options_recycle_view);
        // optionsList must exist before this call so the adapter holds the same instance that
        // setUpQuestion later refills.
        adapter = new QuizOptionsAdapter(this, optionsList,showAnswers);
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        rvOptions.setAdapter(adapter);
        // The request is asynchronous, so the countdown starts at once rather than when the
        // questions arrive.
        getQuizDetails();
        QuizTimer(QuizTime);

    }

    /**
     * Converts minutes to milliseconds and ticks once a second; for example "15" gives 15 * 60000
     * = 900000 ms, while zero or less hides the timer view and starts no countdown.
     */
    private void QuizTimer(String quizTime) {
        int quiz_time = Integer.parseInt(quizTime);
        int time = 0;

        if (quiz_time > 0) {
            time = quiz_time * 60000;
            tv_Timer.setVisibility(View.VISIBLE);
        }
        else {
            tv_Timer.setVisibility(View.GONE);
            return; // no time limit: the quiz doesn't end itself
        }

        try {
            quizTimer = new CountDownTimer(time, 1000) {  // adjust the milli seconds here
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into whole minutes and leftover seconds; for
                    // 125000 ms, toMinutes gives 2 and 125 - 120 leaves 5, shown as "2 min, 5
                    // sec".
                    tv_Timer.setText("" + String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

                // When time runs out the answers are submitted as they stand, with no per-question
                // selection check.
                public void onFinish() {
                    tv_Timer.setText("Time Finished!");
                    submitAnswers();
                    this.cancel();
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoader(boolean status) {

        if (status) {
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * The system back button and the toolbar up button both arrive here, so leaving always asks
     * for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        if (quizTimer != null) {
            quizTimer.cancel();
        }
        super.onDestroy();
    }

    private void showExitDialog() {
        AlertDialog.Builder myQuittingDialogBox = new AlertDialog.Builder(this);
        myQuittingDialogBox.setTitle("Warning");

        myQuittingDialogBox.setMessage("Do you want to exit from this quiz?");
        myQuittingDialogBox.setPositiveButton("YES", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });

        myQuittingDialogBox.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        myQuittingDialogBox.create().show();
    }

    private void getQuizDetails() {

        showLoader(true);

        // The query carries the user and course ids plus quizId; a successful response goes
        // straight to parseQuizData.
        String URL_QUIZ = "https://api2.quizapp.example/api/university/GetQuizDetails?&UserId=" + Model.USER_ID + "&UnivId=" + UnivId + "&UnivUserId=" + UnivUserId + "&InstanceId=" + InstanceId + "&ProductId=" + ProductId + "&ModuleId=" + ModuleId + "&QuizId=" + quizId;

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, URL_QUIZ, this::parseQuizData, error -> {
            showToast("Unable to load quiz details");
            showLoader(false);
        });

        // 20 second timeout and zero retries, so a slow request goes to the error handler once
        // instead of being resent.
        req.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyHandler.getInstance(this).addToRequestQueue(req);
    }

    private void parseQuizData(JSONObject jsonObject) {

        // The loader is hidden before parsing so it disappears even when the JSON turns out to be
        // unusable.
        showLoader(false);

        try {

            passingScore = jsonObject.getInt("PassingScore");
            // The two randomize flags decide the shuffling below; displayAnswer is only forwarded
            // to the result screen.
            randomizeQuestions = jsonObject.getBoolean("RandomizeQuestion");
            randomizeOptions = jsonObject.getBoolean("RandomizedAnswer");
            displayAnswer = jsonObject.getBoolean("DisplayAnwers");

            JSONArray questionsArray = jsonObject.getJSONArray("Questions");
            questionList = new ArrayList<>();

            for (int i = 0; i < questionsArray.length(); i++) {

                JSONObject questionObject = questionsArray.getJSONObject(i);
                Question question = new Question();

                question.setQuestionId(questionObject.getInt("QuestionId"));
                question.setQuestion(stripHtml(questionObject.getString("QuestionText")));
                question.setMultiSelect(questionObject.getBoolean("MultiSelect"));

                ArrayList<Option> optionList = new ArrayList<>();
                JSONArray opt = questionObject.optJSONArray("Options");

                for (int j = 0; j < opt.length(); j++) {

                    JSONObject optionObject = opt.optJSONObject(j);
                    Option option = new Option();

                    option.setOptionId(optionObject.getInt("OptionId"));
                    option.setOption(stripHtml(optionObject.getString("OptionText")));
                    option.setCorrect(optionObject.getBoolean("IsCorrect"));
                    optionList.add(option);

                }

                // Options are shuffled once per question while loading, so their order stays fixed
                // as the user moves back and forth.
                if (randomizeOptions) {
                    Collections.shuffle(optionList);
                }

                question.setOptionsList(optionList);
                questionList.add(question);
            }

            // Questions are shuffled after all are built; questionIndex and the submitted
            // UserResponse both follow this shuffled order.
            if (randomizeQuestions) {
                Collections.shuffle(questionList);
            }

            // The navigation controls are made visible only after the whole response has been
            // parsed.
            LinearLayout controller = findViewById(R.id.chapter_quiz_controller_layout);
            controller.setVisibility(View.VISIBLE);

            setUpQuestion();


        } catch (Exception e) {
            // A missing key or wrong type anywhere in the response lands here, and the user sees
            // only a toast.
            e.printStackTrace();
            showToast("Unable to load quiz details");
        }
    }

    /**
     * Html.fromHtml turns markup into styled text and toString keeps just the plain characters;
     * the two-argument form needs API 24, so older devices use the one-argument form.
     */
    private String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Counts chosen options in the current question; no choice is rejected, and on a multi-select
     * question exactly one choice is also rejected, so one pick fails there while two picks pass.
     */
    private boolean checkIfSelectedAnyAnswer() {

        int count = 0;

        for (int i = 0; i < optionsList.size(); i++) {
            if (optionsList.get(i).isChosenByUser()) {
                count++;
            }
        }

        if (count > 0) {
            if (questionList.get(questionIndex).isMultiSelect() && count == 1) {
                showToast("You have to select multiple options for this question.");
                return false;
            } else {
                return true;
            }
        } else {
            showToast("Please select option first");
            return false;

        }

    }

    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * The options are copied into optionsList by reference, so the chosen flags read by
     * checkIfSelectedAnyAnswer and submitAnswers are those on the Question objects in
     * questionList.
     */
    private void setUpQuestion() {

        setUpBottomController();
        Question q = questionList.get(questionIndex);
        tvQuestion.setText(q.getQuestion());
        optionsList.clear();
        optionsList.addAll(q.getOptionsList());
        adapter.notifyDataSetChanged();
        adapter.setOptionsType(q.isMultiSelect());

        if (!showAnswers) {

            if (q.isMultiSelect()) {
                tvMultiChoice.setVisibility(View.VISIBLE);
            } else {
                tvMultiChoice.setVisibility(View.GONE);
            }

        }

        // The count is shown 1-based, so index 0 of 10 questions reads "1 / 10".
        tvCount.setText((questionIndex + 1) + " / " + questionList.size());
    }

    /**
     * On the last question NEXT becomes SUBMIT, or EXIT in answer-showing mode, matching what
     * onClick does at that index.
     */
    private void setUpBottomController() {

        if (questionIndex == 0) {
            tvPrevious.setVisibility(View.INVISIBLE);
        } else {
            tvPrevious.setVisibility(View.VISIBLE);
        }

        if (questionIndex == questionList.size() - 1) {
            if (!showAnswers) {
                tvNext.setText("SUBMIT");
            } else {
                tvNext.setText("EXIT");
            }
        } else {
            tvNext.setText("NEXT");
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_quiz_next_question:

                // Answer-showing mode moves on with no selection check and closes the screen from
                // the last question.
                if (showAnswers) {

                    if (questionIndex == questionList.size() - 1) {
                        finish();
                    } else {
                        questionIndex++;
                        setUpQuestion();
                    }

                } else {

                    // Otherwise a valid selection is required; on the last question the same
                    // button submits instead of advancing.
                    if (checkIfSelectedAnyAnswer()) {
                        if (questionIndex == questionList.size() - 1) {
                            submitAnswers();
                        } else {
                            questionIndex++;
                            setUpQuestion();
                        }
                    }

                }

                break;

            case R.id.tv_quiz_prev_question:

                // At index 0 this asks to leave the quiz instead of moving below zero.
                if (questionIndex == 0) {
                    showExitDialog();
                } else {
                    questionIndex--;
                    setUpQuestion();
                }

                break;

        }

    }

    /**
     * Counts fully correct questions: a multi-select one counts only when the picks equal the
     * correct options, so with 2 correct options picking both gives 2, 2, 2 and counts, while
     * adding a third pick makes totalSelected 3 and it does not; a single-select one counts when
     * any chosen option is correct.
     */
    private void submitAnswers() {

        int correct = 0;

        for (int i = 0; i < questionList.size(); i++) {

            int totalCorrect = 0;
            int totalSelected = 0;
            int correctSelected = 0;
            Question question = questionList.get(i);


            for (int j = 0; j < question.getOptionsList().size(); j++) {

                Option option = (Option) question.getOptionsList().get(j);

                if (option.isCorrect()) {
                    totalCorrect++;
                }
                if (option.isChosenByUser()) {
                    totalSelected++;
                }

                // For single-select questions the loop stops at the first chosen correct option,
                // so later options are not counted; only correctSelected decides that case.
                if (option.isChosenByUser() && option.isCorrect()) {
                    correctSelected++;
                    // single-select questions stop at the first correct pick
                    if (!question.isMultiSelect()) {
                        break;
                    }
                }
                if (option.isChosenByUser() && option.isCorrect()) {
                    if (!question.isMultiSelect()) {
                        Log.e("opidrrrr", "");
                        break;
                    }
                }

            }

            if ((question.isMultiSelect() && totalSelected == totalCorrect && correctSelected == totalCorrect) || (!question.isMultiSelect() && correctSelected > 0)) {
                correct++;
            }
        }
        Log.e("opid", "");
        // Gson serializes these fields into the POST body; UserResponse carries every Question
        // together with its options and their chosen flags.
        QuizAnswer quizAnswer = new QuizAnswer();
        quizAnswer.UserId = String.valueOf(Model.USER_ID);
        quizAnswer.UnivId = UnivId;
        quizAnswer.UnivUserId = UnivUserId;
        quizAnswer.QuizId = quizId;
        quizAnswer.ProductId = ProductId;
        quizAnswer.AttemptId = " ";
        quizAnswer.UserResponse = questionList;

        Gson gson = new Gson();
        String options = gson.toJson(quizAnswer);

        Log.e("URl-Submit quiz ", " https://api2.quizapp.example/api/university/SubmitQuiz");


        // The response lambda needs an effectively final copy of the score.
        int finalCorrect = correct;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://api2.quizapp.example/api/university/SubmitQuiz", options, response -> {
            try {
                Log.e("Quizresponse", String.valueOf(response));
                // Only a true IsSuccess leads to the results screen; otherwise the user stays on
                // the quiz and can try again.
                if (response.getBoolean("IsSuccess")) {

                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(500);

                    Intent results = new Intent(this, ChapterQuizResultActivity.class);
                    results.putExtra("QuizId", quizId);
                    results.putExtra("DisplayAnswer", displayAnswer);
                    results.putExtra("Score", finalCorrect);
                    // Pass compares the number of correctly answered questions with PassingScore;
                    // for example 7 correct against 6 passes.
                    results.putExtra("Pass", finalCorrect >= passingScore);
                    results.putExtra("AttemptId", QuizAttemptId);
                    results.putExtra("ProductId", ProductId);
                    results.putExtra("InstanceId", InstanceId);
                    results.putExtra("ModuleId", ModuleId);
                    results.putExtra("UnivUserId", UnivUserId);
                    results.putExtra("UnivId", UnivId);
                    results.putExtra("QuizTime","0");
                    startActivity(results);
                    finish();

                    showToast(response.getString("Message"));


                } else {
                    showToast("Unable to submit your answers. Please try again.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> showToast("Unable to submit your answers. Please try again."));

        // Same policy as the details request; with zero retries Volley does not send the
        // submission a second time after a timeout.
        req.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyHandler.getInstance(this).addToRequestQueue(req);

    }

    /**
     * Holder for the submit body; Gson uses these field names as the JSON keys by default, so
     * renaming a field changes the request.
     */
    private class  QuizAnswer{
        String UserId;
        String UnivId;
        String UnivUserId;
        String ProductId;
        String AttemptId;
        int QuizId;
        ArrayList<Question> UserResponse;
    }
}
