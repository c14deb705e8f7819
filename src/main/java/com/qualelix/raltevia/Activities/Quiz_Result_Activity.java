/*
 * Scores a finished quiz and stores the result locally. onCreate counts the positions where the
 * user's choice equals the correct index in the two lists sent by Quiz_Activity, shows that count,
 * and writes one Merchandise row of type "Q" through SQLiteHandler. The answers button reopens
 * Quiz_Activity in review mode with the same path and user answers, then closes this screen.
 */
package com.qualelix.raltevia.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Redesign.Merchandise;
import com.qualelix.raltevia.Utilities.CommonMethods;
import com.qualelix.raltevia.Utilities.Values;

import java.util.ArrayList;
import java.util.Objects;

public class Quiz_Result_Activity extends Activity implements View.OnClickListener {
    ArrayList<Integer> user_answers;
    String path, course_id;
    ArrayList<Integer> answerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);

        CustomTextView quiz_marks = (CustomTextView) findViewById(R.id.tv_quiz_marks);
        CustomButton back = (CustomButton) findViewById(R.id.btn_quiz_back);
        CustomButton answers = (CustomButton) findViewById(R.id.btn_quiz_answer);
        back.setOnClickListener(this);
        answers.setOnClickListener(this);

        user_answers = new ArrayList<>();
        answerList = new ArrayList<>();
        Intent intent = getIntent();

        user_answers = intent.getIntegerArrayListExtra("user_answers");
        answerList = intent.getIntegerArrayListExtra("answer_list");
        int total = 0;
        for (int ds = 0; ds < answerList.size(); ds++) {
            // Objects.equals compares the boxed Integers by value. Example: choices [0, 2, -1]
            // against correct [0, 1, 3] score 1. user_answers must be at least as long as
            // answerList, which holds because Quiz_Activity appends to both together.
            if (Objects.equals(answerList.get(ds), user_answers.get(ds))) {
                total++;
            }
        }
        String marks = "";
        quiz_marks.setText(total + "");
        path = intent.getStringExtra("path");
        course_id = intent.getStringExtra("course_id");
        // Integer.parseInt throws on a missing or non-numeric id, so nothing is stored in that
        // case.
        int course_int_id = Integer.parseInt(course_id);
        String file_id = intent.getStringExtra("fileId");
        String title = intent.getStringExtra("title");

        // Guards the division: an empty answerList makes the size zero, the ArithmeticException is
        // caught, and marks stays empty.
        try {

            marks = total + "/" + answerList.size();
            int percentage = ((total * 100) / answerList.size());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SQLiteHandler handler = new SQLiteHandler(this);
        Merchandise merchandise = new Merchandise();
        merchandise.setCourseId(course_int_id);
        merchandise.setFileId(file_id);
        merchandise.setFileType("Q");
        merchandise.setFileName(title);
        merchandise.setVideoTime(0L);
        // The max-score field receives the count of correct answers, and the total-score field the
        // "correct/total" text, for example "3/5".
        merchandise.setMaxScore(total);
        merchandise.setTotalScore(marks);
        merchandise.setTimeStamp(CommonMethods.getTimeStamp());
        merchandise.setUploaded(0);
        merchandise.setUserId((int) Values.getUserId(this));

        handler.addToMerchandiseRead(merchandise);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_quiz_back) {
            finish();
        } else if (v.getId() == R.id.btn_quiz_answer) {
            // Sends no "id" or "name", so Quiz_Activity takes its review branch;
            // FLAG_ACTIVITY_NO_HISTORY keeps that review screen out of the back stack once it is
            // left.
            Intent intent = new Intent(this, Quiz_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            bundle.putBoolean("Answers", true);
            bundle.putString("course_id", course_id);
            bundle.putIntegerArrayList("user_answers", user_answers);
            intent.putExtra("Quiz", bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
            overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
            finish();
        }
    }
}
