/*
 * Holds one security question with its answer, mapped by Gson to the JSON keys QuestionId,
 * Question and Answer. Each field carries @Expose, so it is still included when Gson is built to
 * serialize only exposed fields. The constructor sets all three values at once, and each setter
 * can change one of them later.
 */
package com.velvivan.imepaymerchant.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityQuestion {

    @Expose
    @SerializedName("QuestionId")
    String QuestionId;
    @Expose
    @SerializedName("Question")
    String Question;
    @Expose
    @SerializedName("Answer")
    String Answer;

    public SecurityQuestion(String questionId, String question, String answer) {
        QuestionId = questionId;
        Question = question;
        Answer = answer;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public String getQuestion() {
        return Question;
    }

    public String getAnswer() {
        return Answer;
    }
}
