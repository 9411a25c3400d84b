/*
 * Holds one security-question answer as a Jackson data object; its two fields map to the JSON keys
 * "Question_ID" and "Answer", and a null field is left out of the serialized JSON.
 */
package com.jalvovex.core.ui.authentication.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class AnswerModel {
    @JsonProperty("Question_ID")
    private String question_ID;
    @JsonProperty("Answer")
    private String answer;

    /**
     * Only constructor, so the model is built with both values and has no no-argument constructor
     * for Jackson to use when reading JSON.
     */
    public AnswerModel(String questionID, String ans) {
        this.question_ID = questionID;
        this.answer = ans;
    }

    public String getQuestion_ID() {
        return question_ID;
    }

    public void setQuestion_ID(String question_ID) {
        this.question_ID = question_ID;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
