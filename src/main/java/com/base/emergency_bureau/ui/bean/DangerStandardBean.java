/*
 * Carries a reply with a numeric status, an untyped message and a list of name and url rows. The
 * list and each row's url are the only values with setters, so callers can swap or rewrite them
 * after the object is filled.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

public class DangerStandardBean {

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

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
