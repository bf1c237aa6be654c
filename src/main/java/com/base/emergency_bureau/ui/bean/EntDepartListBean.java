/*
 * Carries a reply whose data is a flat list of rows with an int id and a name. DangerTypeListBean
 * extends it unchanged, so both reply types share this exact shape and these accessors.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

public class EntDepartListBean {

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
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }
    }
}
