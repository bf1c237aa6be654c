/*
 * Carries a reply whose data is a list of rows holding an int id and a name. The list and each
 * row's id have setters, and DangerWayThreeExpertListBean extends this class unchanged, so both
 * reply types share this exact shape.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

public class DangerWayThreeListBean {

    private int status;
    private Object msg;
    private List<DataDTO> data;

    public int getStatus() {
        return status;
    }

    public Object getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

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
