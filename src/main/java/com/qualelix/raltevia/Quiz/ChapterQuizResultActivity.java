/*
 * Reads the result extras once in onCreate and shows them. Any button tap closes the screen, and a
 * tap on the answers button first passes the attempt's ids on to the review screen.
 */
package com.qualelix.raltevia.Quiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raltevia.android.R;

/**
 * Shows the score and pass or fail of a submitted chapter quiz (extras from ChapterQuizActivity);
 * when DisplayAnswer is set, the answers button opens the attempt in ChapterQuizReviewActivity.
 */
public class ChapterQuizResultActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        Intent intent = getIntent();
        TextView marks = findViewById(R.id.tv_quiz_marks);
        // If the extras are missing, the text reads "Score : 0" and "Failed".
        marks.setText("Score : " + intent.getIntExtra("Score", 0) + "\n" + (intent.getBooleanExtra("Pass", false) ? "Passed" : "Failed"));
        findViewById(R.id.btn_quiz_back).setOnClickListener(this);
        View answers = findViewById(R.id.btn_quiz_answer);
        answers.setOnClickListener(this);
        answers.setVisibility(intent.getBooleanExtra("DisplayAnswer", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_quiz_answer) {
            Intent from = getIntent();
            Intent review = new Intent(this, ChapterQuizReviewActivity.class);
            review.putExtra("QuizId", from.getIntExtra("QuizId", 0));
            // These five ids are copied as strings, unchanged; a missing one is passed on as null.
            for (String key : new String[]{"UnivId", "UnivUserId", "ProductId", "InstanceId", "ModuleId"})
                review.putExtra(key, from.getStringExtra(key));
            // AttemptId arrives as a string, but the review screen gets an int. A null, blank or
            // non-numeric value leaves it at 0, while " 42 " trims to 42.
            int attemptId = 0;
            try {
                attemptId = Integer.parseInt(from.getStringExtra("AttemptId").trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            review.putExtra("AttemptId", attemptId);
            startActivity(review);
        }
        // finish runs on every click, so both buttons close this screen; after the answers tap,
        // the review screen stays open.
        finish();
    }
}
