package com.qualelix.raltevia.Model;

import java.util.ArrayList;
import java.util.HashMap;

/** One question of an offline XML quiz; question and options map their text to their type. */
public class QuizData {
    public String id;
    public HashMap<String,String> question;
    public ArrayList<HashMap<String,String>> options;
    public int answer;
    public String duration;

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(HashMap<String,String> question) {
        this.question = question;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
