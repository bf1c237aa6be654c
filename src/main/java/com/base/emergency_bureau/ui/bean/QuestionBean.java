package com.base.emergency_bureau.ui.bean;

import java.util.List;

public class QuestionBean {

    private int status;
    private Object msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public Object getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ChoiceListBean> choiceList;
        private List<MultipleChoiceListBean> multipleChoiceList;
        private List<TrueOrFalseListBean> trueOrFalseList;

        public List<ChoiceListBean> getChoiceList() {
            return choiceList;
        }

        public List<MultipleChoiceListBean> getMultipleChoiceList() {
            return multipleChoiceList;
        }

        public List<TrueOrFalseListBean> getTrueOrFalseList() {
            return trueOrFalseList;
        }

        public static class ChoiceListBean {

            private int id;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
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

        public static class MultipleChoiceListBean {

            private int id;
            private String answerA;
            private String answerB;
            private String answerC;
            private String answerD;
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

        public static class TrueOrFalseListBean {

            private int id;
            private String answerA;
            private String answerB;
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
    }
}
