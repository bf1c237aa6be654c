/*
 * Wraps a reply whose data object lists rows of name, creation time and url. The url is the only
 * row field that can be rewritten, and getList hands out the live list itself.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

public class EmergencyPlanBean {

    private int status;
    private Object msg;
    private DataDTO data;

    public int getStatus() {
        return status;
    }

    public Object getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {

            private String name;
            private String createTime;
            /**
             * Read and replaced through getUrl and setUrl; nothing here checks its format.
             */
            private String url;

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
