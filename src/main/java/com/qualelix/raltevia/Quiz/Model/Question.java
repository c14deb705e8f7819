/*
 * Groups a question's id, text and options with a flag saying whether more than one option may be
 * chosen. The flag means the same as the boolean that QuizOptionsAdapter.setOptionsType takes.
 */
package com.qualelix.raltevia.Quiz.Model;

import java.util.ArrayList;

/** One chapter quiz question with its options; sent back as the user response. */
public class Question {
    private int QuestionId;
    private String QuestionText;
    private boolean MultiSelect;
    private ArrayList<Option> Options;

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getQuestion() {
        return QuestionText;
    }

    public void setQuestion(String question) {
        QuestionText = question;
    }

    public boolean isMultiSelect() {
        return MultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        MultiSelect = multiSelect;
    }

    /**
     * Returns the list itself, so choices made on its options become part of this question.
     */
    public ArrayList<Option> getOptionsList() {
        return Options;
    }

    public void setOptionsList(ArrayList<Option> options) {
        Options = options;
    }
}
