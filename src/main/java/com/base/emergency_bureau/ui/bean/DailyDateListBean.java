/*
 * Holds an answer made of a status code, a message and a list of entries, each an id with its
 * creation date as text. Only data has a setter, so the other fields are filled by JSON mapping by
 * field name.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

public class DailyDateListBean {

    private int status;
    private Object msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public Object getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String createDate;

        public int getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
