/*
 * Holds one question: an int id, the content text, four option texts A to D, the rightAnswer and a
 * type string. Every field has a getter and a setter, so a question can be built or edited by hand
 * as well as read from QuestionBean's lists.
 */
package com.base.emergency_bureau.ui.bean;

public class QuestionSampleBean {

    private int id;
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;
    /**
     * rightAnswer is a free String. Nothing here ties it to answerA through answerD, so matching
     * it to an option is left to callers.
     */
    private String rightAnswer;
    private String content;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswerA() {
        return answerA;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public void setAnswerC(String answerC) {
        this.answerC = answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public void setAnswerD(String answerD) {
        this.answerD = answerD;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
