package com.base.emergency_bureau.ui.bean;

import java.util.List;

/**
 * Wraps a reply whose data object holds a list of equipment rows, each with a name, creation time,
 * category, integer count and type. Only the top-level data and each row's type have setters.
 */
public class EmergencyEquipmentBean {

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

        /**
         * Null until filled. getList returns this same list, not a copy, so changes made through
         * it show in the bean.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {

            private String name;
            private String createTime;
            private String category;
            /**
             * An int, so a count that is never assigned reads as 0 rather than null.
             */
            private int count;
            private String type;

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCategory() {
                return category;
            }

            public int getCount() {
                return count;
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
