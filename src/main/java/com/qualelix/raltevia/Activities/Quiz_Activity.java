/*
 * Runs a four-option multiple-choice quiz read from an XML file whose path arrives in the "Quiz"
 * intent bundle, and shows one question per page. initialize reads the bundle, parses the
 * questions and routes every option view to onClick, then changeQuestion draws the page at
 * pagecount. Each press of next appends the chosen index to user_answers and the correct index to
 * answerList. On the last page it hands both lists to Quiz_Result_Activity. When the bundle
 * carries "Answers", the same screen replays the quiz read-only with the correct options checked,
 * and the last next just closes it.
 */
package com.qualelix.raltevia.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.raltevia.android.R;
import com.qualelix.raltevia.CustomUI.CustomButton;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.Model.QuizData;
import com.qualelix.raltevia.Utilities.ParseXML;

import java.util.ArrayList;
import java.util.Map;

public class Quiz_Activity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Zero-based index into data of the question on screen; changeQuestion must run after every
     * change so the views match it.
     */
    public int pagecount = 0;
    CustomTextView question, que_num;
    CustomButton prev, next;
    /**
     * The next button's label as laid out, kept so prev can restore it after the last-but-one page
     * changed it to "Done".
     */
    CharSequence nextLabel;
    String path = "";
    /**
     * Correct option index of the question on screen, copied from QuizData.answer at the end of
     * changeQuestion and pushed to answerList when next is pressed.
     */
    int answer = -1;
    ImageView img_question;
    /**
     * Option the user picked on the current page, 0 to 3, or -1 for none; it is reset to -1 after
     * each next, so a page left unanswered is recorded as -1.
     */
    int selected = -1;
    String title = "";
    String fileId = "";
    String course_id = "";
    ArrayList<QuizData> data;
    /**
     * These three arrays are parallel: index i of each holds the text view, image view and radio
     * button of option i, which lets loops and onClick map any of the three views to the same
     * option number.
     */
    int[] opt_btns = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4};
    int[] opt_img = {R.id.img_q1, R.id.img_q2, R.id.img_q3, R.id.img_q4};
    int[] opt_check = {R.id.check_opt1, R.id.check_opt2, R.id.check_opt3, R.id.check_opt4};
    int total;
    /**
     * Review mode, taken from the "Answers" bundle entry: options become unclickable, correct
     * options are checked, and the last next closes the screen instead of opening the results.
     */
    boolean answers = false;
    /**
     * One entry per question passed with next, in page order; in review mode it starts as the list
     * sent back by the result screen.
     */
    ArrayList<Integer> user_answers;
    ArrayList<Integer> answerList;
    String contentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);

        initialize();
    }

    private void initialize() {
        data = new ArrayList<>();
        // Both modes send their data under the "Quiz" extra, and both need "path", because the
        // questions are parsed again from that file each time.
        Bundle bundle = getIntent().getBundleExtra("Quiz");
        path = bundle.getString("path");
        contentPath = bundle.getString("contentPath");

        answerList = new ArrayList<>();
        user_answers = new ArrayList<>();

        // A first attempt carries "id" and "name", which the result screen stores; a review
        // carries "Answers" and "user_answers" instead. If neither pair is present the fields keep
        // their empty defaults and the quiz runs as a normal attempt.
        if (bundle.containsKey("id") && bundle.containsKey("name")) {
            fileId = bundle.getString("id");
            title = bundle.getString("name");
            course_id = bundle.getString("course_id");
        } else if (bundle.containsKey("Answers") && bundle.containsKey("user_answers")) {
            answers = bundle.getBoolean("Answers");
            user_answers.clear();
            user_answers = bundle.getIntegerArrayList("user_answers");
            course_id = bundle.getString("course_id");
        }

        ParseXML parseXml = new ParseXML(this);
        data = parseXml.parse(path);

        // Used only for the "n/total" counter; the paging checks read data.size() directly.
        total = data.size();
        prev = (CustomButton) findViewById(R.id.prev);
        next = (CustomButton) findViewById(R.id.next);
        nextLabel = next.getText();
        que_num = (CustomTextView) findViewById(R.id.num_quest);
        question = (CustomTextView) findViewById(R.id.question);
        img_question = (ImageView) findViewById(R.id.img_question);

        // Each option can be chosen through its radio button, its text or its image, and all three
        // route to onClick.
        for (int i = 0; i < 4; i++) {
            findViewById(opt_check[i]).setOnClickListener(this);
            findViewById(opt_btns[i]).setOnClickListener(this);
            findViewById(opt_img[i]).setOnClickListener(this);
        }
        prev.setOnClickListener(this);
        next.setOnClickListener(this);

        // Any exception while drawing the first page, for example data.get(0) on an empty question
        // list, shows a message and closes the screen.
        try {
            changeQuestion();

        } catch (Exception e) {
            Toast.makeText(this, R.string.unable_to_open_the_quiz_file, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            finish();
        }

    }

    /**
     * Draws data[pagecount]: the counter, the question, and four options, each shown as text or as
     * a Base64-decoded bitmap according to its type string. It then stores the question's correct
     * index in answer. Each question needs at least four options, because options.get(i) is read
     * for i from 0 to 3.
     */
    private void changeQuestion() {

        QuizData single = data.get(pagecount);
        // For the third of ten questions this shows "3/10".
        que_num.setText((pagecount + 1) + "/" + total);

        // set Question
        Map.Entry<String, String> que = single.question.entrySet().iterator().next();
        String quest = que.getKey();
        // The first map entry's key is the content (plain text or Base64 image data) and its value
        // is the type that decides how the content is shown.
        String questiontype = que.getValue();

        // Types are compared case-insensitively; any type other than "text" or "image" leaves the
        // views as the previous page set them.
        if (questiontype.equalsIgnoreCase("text")) {
            for (int i = 0; i < opt_btns.length; i++) {
                findViewById(opt_btns[i]).setVisibility(View.VISIBLE);
            }
            question.setVisibility(View.VISIBLE);
            for (int i = 0; i < opt_img.length; i++) {
                findViewById(opt_img[i]).setVisibility(View.GONE);
            }
            img_question.setVisibility(View.GONE);

            question.setText(quest);

        } else if (questiontype.equalsIgnoreCase("image")) {
            for (int i = 0; i < opt_btns.length; i++) {
                findViewById(opt_btns[i]).setVisibility(View.GONE);
            }
            question.setVisibility(View.GONE);
            for (int i = 0; i < opt_img.length; i++) {
                findViewById(opt_img[i]).setVisibility(View.VISIBLE);
            }
            img_question.setVisibility(View.VISIBLE);

            byte[] decodedString = Base64.decode(quest, Base64.DEFAULT);
            // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image,
            // and setImageBitmap(null) then shows nothing.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            img_question.setImageBitmap(decodedByte);
        }

        // set options
        for (int i = 0; i < opt_btns.length; i++) {
            // Only the first entry of each option's map is read, with the same content-key and
            // type-value layout as the question.
            Map.Entry<String, String> option = single.options.get(i).entrySet().iterator().next();
            String opt = option.getKey();
            String opttype = option.getValue();
            CustomTextView optView = (CustomTextView) findViewById(opt_btns[i]);
            ImageView img_view = (ImageView) findViewById(opt_img[i]);

            if (opttype.equalsIgnoreCase("text")) {

                optView.setVisibility(View.VISIBLE);
                img_view.setVisibility(View.GONE);
                optView.setText(opt);

            } else if (opttype.equalsIgnoreCase("image")) {


                optView.setVisibility(View.GONE);
                img_view.setVisibility(View.VISIBLE);


                // set image
                byte[] imageAsBytes = Base64.decode(opt, Base64.DEFAULT);
                img_view.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
            }
            // In review mode, only the radio at single.answer is checked on each page, and clicks
            // on the options are disabled.
            if (answers) {
                optView.setClickable(false);
                img_view.setClickable(false);
                findViewById(opt_check[i]).setClickable(false);
                if (i == single.answer) {
                    ((AppCompatRadioButton) findViewById(opt_check[i])).setChecked(true);
                }
            }
        }

        // set answer
        answer = single.answer;

    }

    @Override
    public void onClick(View v) {
        // Clears all four radios first so that at most one stays checked; this runs on every
        // click, including next and prev, so both start from blank marks.
        for (int i = 0; i < 4; i++) {
            ((AppCompatRadioButton) findViewById(opt_check[i])).setChecked(false);
        }
        switch (v.getId()) {
            case R.id.check_opt1:
            case R.id.opt1:
            case R.id.img_q1:
                selected = 0;
                ((AppCompatRadioButton) findViewById(R.id.check_opt1)).setChecked(true);
                break;
            case R.id.check_opt2:
            case R.id.opt2:
            case R.id.img_q2:
                ((AppCompatRadioButton) findViewById(R.id.check_opt2)).setChecked(true);
                selected = 1;
                break;
            case R.id.check_opt3:
            case R.id.opt3:
            case R.id.img_q3:
                ((AppCompatRadioButton) findViewById(R.id.check_opt3)).setChecked(true);
                selected = 2;
                break;
            case R.id.check_opt4:
            case R.id.opt4:
            case R.id.img_q4:
                ((AppCompatRadioButton) findViewById(R.id.check_opt4)).setChecked(true);
                selected = 3;
                break;
            // With five questions, next on page index 3 relabels the button "Done". On index 4 it
            // opens the results for an attempt or closes the screen in review. With one question
            // the "Done" step is skipped and the first next goes straight to the results.
            case R.id.next:

                user_answers.add(selected);
                answerList.add(answer);
                selected = -1;
                if (pagecount == data.size() - 2) {
                    next.setText("Done");
                } else if (pagecount == data.size() - 1 && !answers) {

                    Intent intent = new Intent(this, Quiz_Result_Activity.class);
                    intent.putIntegerArrayListExtra("user_answers", user_answers);
                    intent.putExtra("path", path);
                    intent.putExtra("course_id", course_id);
                    intent.putExtra("fileId", fileId);
                    intent.putExtra("title", title);
                    intent.putIntegerArrayListExtra("answer_list", answerList);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                } else if (pagecount == data.size() - 1 && answers) {
                    finish();
                }
                // Advances only when a later page exists, so the final press never indexes past
                // the end of data.
                if (pagecount < data.size() - 1) {
                    pagecount++;
                    changeQuestion();
                }
                break;
            // Steps back one page and restores the label. selected and the checked radio come from
            // the last stored answer, then the entries at the new pagecount are removed so that
            // page is recorded again on the next press. Example: after pages 0 and 1 (lists of
            // length 2) the user is on page 2; prev sets pagecount to 1, checks answer[1], and
            // removes index 1, leaving length 1. On page 0 prev closes the screen.
            case R.id.prev:
                if (pagecount > 0) {
                    pagecount--;
                    changeQuestion();
                    next.setText(nextLabel);
                    selected = user_answers.get(user_answers.size() - 1);
                    // A stored answer of -1, from a page left unanswered, is outside opt_check;
                    // the exception is caught and no radio is checked.
                    try {
                        ((AppCompatRadioButton) findViewById(opt_check[user_answers.get(user_answers.size() - 1)])).setChecked(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    answerList.remove(pagecount);
                    user_answers.remove(pagecount);
                } else {
                    overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.warning);
        dialog.setMessage(!answers ? getString(R.string.are_you_sure_that_you_want_to_quit_the_quiz) : getString(R.string.do_you_want_to_exit));
        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                overridePendingTransition(R.animator.activity_open_scale, R.animator.activity_close_translate);
                finish();
            }
        });

        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.create().show();
    }

}
