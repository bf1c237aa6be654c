/*
 * Wraps a reply whose data object splits questions into three lists, choiceList,
 * multipleChoiceList and trueOrFalseList. None of the lists has a setter.
 */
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

    /** The day's questions by type; each row has the fields of QuestionSampleBean. */
    public static class DataBean {

        /**
         * Each getter returns the live list. A list that is never assigned stays null rather than
         * empty.
         */
        private List<QuestionSampleBean> choiceList;
        private List<QuestionSampleBean> multipleChoiceList;
        private List<QuestionSampleBean> trueOrFalseList;

        public List<QuestionSampleBean> getChoiceList() {
            return choiceList;
        }

        public List<QuestionSampleBean> getMultipleChoiceList() {
            return multipleChoiceList;
        }

        public List<QuestionSampleBean> getTrueOrFalseList() {
            return trueOrFalseList;
        }
    }
}
