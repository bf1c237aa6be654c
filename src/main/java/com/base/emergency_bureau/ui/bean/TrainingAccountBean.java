/*
 * Wraps a reply whose data object lists training records, each with a name, start and end time, an
 * int count, a trainType and three urls: fileUrl, signUrl and picUrl. Only the records are
 * Serializable, so one can be written out whole. No record field has a setter.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;
import java.util.List;

public class TrainingAccountBean {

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

        /**
         * Every field is a String or an int, so default Java serialization handles a record with
         * no extra code. No serialVersionUID is declared, so changing the fields changes the
         * computed one.
         */
        public static class ListDTO implements Serializable {

            private String name;
            private String startTime;
            private String endTime;
            private int count;
            private String trainType;
            private String fileUrl;
            private String signUrl;
            private String picUrl;

            public String getName() {
                return name;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getCount() {
                return count;
            }

            public String getTrainType() {
                return trainType;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getSignUrl() {
                return signUrl;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
