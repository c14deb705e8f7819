/*
 * Stores an option's id, text, correctness and whether the user chose it. QuizOptionsAdapter
 * changes only ChosenByUser as the user taps; the other fields describe the option itself.
 */
package com.qualelix.raltevia.Quiz.Model;

/** One option of a chapter quiz question; sent back as the user response. */
public class Option {
    private int OptionId;
    private String OptionText;
    private boolean IsCorrect;
    private boolean ChosenByUser;

    public void setOptionId(int optionId) {
        OptionId = optionId;
    }

    public String getOption() {
        return OptionText;
    }

    public void setOption(String option) {
        OptionText = option;
    }

    public boolean isCorrect() {
        return IsCorrect;
    }

    public void setCorrect(boolean correct) {
        IsCorrect = correct;
    }

    public boolean isChosenByUser() {
        return ChosenByUser;
    }

    public void setChosenByUser(boolean chosenByUser) {
        ChosenByUser = chosenByUser;
    }
}
