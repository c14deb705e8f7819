/*
 * Shows a past quiz attempt for review. onCreate reads the ids and the attempt number from the
 * Intent, and initialize builds the same quiz layout with the options adapter in answer-showing
 * mode and then calls getQuizDetails. parseQuizData reads the nested "qu" object into Question and
 * Option objects, including which options the user chose, without shuffling. setUpQuestion and
 * onClick page through questionList by questionIndex; NEXT is hidden on the last question, and
 * PREVIOUS at the first offers to leave.
 */
package com.qualelix.raltevia.Quiz;

import android.os.Build;
import android.os.Bundle;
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
import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Quiz.Adapter.QuizOptionsAdapter;
import com.qualelix.raltevia.Quiz.Model.ContentNew;
import com.qualelix.raltevia.Quiz.Model.Option;
import com.qualelix.raltevia.Quiz.Model.Question;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.Utilities.VolleyHandler;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterQuizReviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept so showToast can cancel the earlier toast before showing a new one.
     */
    private Toast toast;

    /**
     * Ids from the launching Intent, used to build the review request URL.
     */
    String QuizAttemptId = "", UnivId = "", UnivUserId = "", ProductId = "", InstanceId = "", ModuleId = "";
    /**
     * questionIndex is the position now shown; passingScore is filled from the response.
     */
    private int quizId = 0, passingScore = 0, questionIndex = 0;
    private boolean showAnswers, randomizeQuestions, randomizeOptions, displayAnswer;

    private ProgressBar loader;
    private CustomTextView tvQuestion, tvPrevious, tvNext, tvCount, tvMultiChoice;
    private QuizOptionsAdapter adapter;

    private ArrayList<Option> optionsList;
    private ArrayList<Question> questionList;
    private SQLiteHandler dbHandler;
    private ContentNew content;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_quiz);

        UnivId = getIntent().getStringExtra("UnivId");
        UnivUserId = getIntent().getStringExtra("UnivUserId");
        ProductId = getIntent().getStringExtra("ProductId");
        InstanceId = getIntent().getStringExtra("InstanceId");
        // AttemptId arrives here as an int extra and is turned into text for the URL; a missing
        // extra gives "0".
        QuizAttemptId = String.valueOf(getIntent().getIntExtra("AttemptId",0));
        ModuleId = getIntent().getStringExtra("ModuleId");
        quizId = getIntent().getIntExtra("QuizId", 0);

        initialize();
    }

    private void initialize() {

        dbHandler = new SQLiteHandler(this);

        Toolbar toolbar = findViewById(R.id.chapter_quiz_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Review Quiz");

        tvQuestion = findViewById(R.id.tv_chapter_quiz_question);
        tvPrevious = findViewById(R.id.tv_quiz_prev_question);
        tvNext = findViewById(R.id.tv_quiz_next_question);
        tvCount = findViewById(R.id.tv_quiz_question_count);
        tvMultiChoice = findViewById(R.id.tv_quiz_multi_choice_banner);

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
        // The adapter is created with true, so options are drawn in its answer-showing mode
        // regardless of the showAnswers field.
        adapter = new QuizOptionsAdapter(this, optionsList,true);
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        rvOptions.setAdapter(adapter);

        getQuizDetails();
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

    @Override
    public void onBackPressed() {
        showExitDialog();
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

        // UnivId and UnivUserId are sent as 0, and the attempt is selected by AttemptId rather
        // than by a quiz id.
        String URL_REVIEW = "https://api2.quizapp.example/api/university/ReviewQuiz?&UserId=" + Model.USER_ID + "&UnivId=" + 0 + "&UnivUserId=" + 0 + "&InstanceId=" + InstanceId + "&ProductId=" + ProductId + "&AttemptId=" + QuizAttemptId;

        Log.e("URL", URL_REVIEW);

        // The loader is hidden after parsing whether it succeeds or not, because parseQuizData
        // catches its own exceptions.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, URL_REVIEW, response -> {
            try {
                parseQuizData(response);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.quizmessage, Toast.LENGTH_SHORT).show();
            }
            showLoader(false);
        }, error -> {
            showToast("Unable to load quiz details");
            showLoader(false);
        });

        // 20 second timeout and zero retries, so a failure reaches the error handler once.
        req.setRetryPolicy(new DefaultRetryPolicy(
                20 * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyHandler.getInstance(this).addToRequestQueue(req);
    }

    private void parseQuizData(JSONObject jsonObject) {

        try {
            // The review payload keeps the quiz under a "qu" object instead of at the top level.
            JSONObject qu=(jsonObject.getJSONObject("qu"));

            passingScore = qu.getInt("PassingScore");
            displayAnswer = true;

            JSONArray questionsArray = qu.getJSONArray("Questions");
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
                    // ChosenByUser comes from the server, so each option carries the recorded pick
                    // alongside IsCorrect for the adapter to show.
                    option.setChosenByUser(optionObject.getBoolean("ChosenByUser"));
                    optionList.add(option);

                }


                // No shuffling here, so options and questions appear in the order the response
                // lists them.
                question.setOptionsList(optionList);
                questionList.add(question);
            }


            LinearLayout controller = findViewById(R.id.chapter_quiz_controller_layout);
            controller.setVisibility(View.VISIBLE);

            setUpQuestion();


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.quizmessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The two-argument Html.fromHtml needs API 24, so older devices use the one-argument form;
     * toString keeps only the plain text.
     */
    private String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    // Reviewing needs no selection before moving on.
    private boolean checkIfSelectedAnyAnswer() {
        return true;
    }

    /**
     * Cancelling the previous toast first keeps a fresh message from waiting behind an old one.
     */
    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Refills the shared optionsList with the current question's options so the adapter redraws
     * them; any exception is printed rather than thrown, so a bad index is only logged.
     */
    private void setUpQuestion() {

        setUpBottomController();

        try {
            Question q = questionList.get(questionIndex);
            tvQuestion.setText(q.getQuestion());
            optionsList.clear();
            optionsList.addAll(q.getOptionsList());
            adapter.notifyDataSetChanged();
            adapter.setOptionsType(q.isMultiSelect());

            if (!showAnswers) {
                try {
                    if (q.isMultiSelect()) {
                        tvMultiChoice.setVisibility(View.VISIBLE);
                    } else {
                        tvMultiChoice.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The count is shown 1-based, so index 0 of 5 questions reads "1 / 5".
            tvCount.setText((questionIndex + 1) + " / " + questionList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpBottomController() {

        if (questionIndex == 0) {
            tvPrevious.setVisibility(View.INVISIBLE);
        } else {
            tvPrevious.setVisibility(View.VISIBLE);
        }

        // Hiding NEXT on the last question keeps the index inside questionList, since the
        // non-answer branch of onClick advances whenever checkIfSelectedAnyAnswer is true.
        if (questionIndex == questionList.size() - 1) {
            tvNext.setVisibility(View.GONE);

        } else {
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setText("NEXT");
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_quiz_next_question:

                // In answer-showing mode NEXT on the last question closes the review.
                if (showAnswers) {

                    if (questionIndex == questionList.size() - 1) {
                        finish();
                    } else {
                        questionIndex++;
                        setUpQuestion();
                    }

                } else {

                    // checkIfSelectedAnyAnswer always returns true here, so NEXT simply advances.
                    if (checkIfSelectedAnyAnswer()) {
                        questionIndex++;
                        setUpQuestion();
                    }

                }

                break;

            case R.id.tv_quiz_prev_question:

                // At the first question PREVIOUS asks to leave instead of moving below zero.
                if (questionIndex == 0) {
                    showExitDialog();
                } else {
                    questionIndex--;
                    setUpQuestion();
                }

                break;

        }

    }

}
