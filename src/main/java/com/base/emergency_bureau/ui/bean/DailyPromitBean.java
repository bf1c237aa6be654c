/*
 * Holds an answer whose data is one record of counts, numbered status and condition strings, names
 * and a list of entries. Values arrive by JSON mapping onto field names, so each field name must
 * match its JSON key exactly. Besides setData, only the entries have setters, which lets a screen
 * change them after parsing.
 */
package com.base.emergency_bureau.ui.bean;

import java.util.List;

public class DailyPromitBean {

    private int status;
    /**
     * Typed Object so that any JSON value, text or null, fits without a parse error.
     */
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
         * An int field reads 0 when its key is absent, so a missing count cannot be told apart
         * from a real zero.
         */
        private int productNum;
        /**
         * The numbered status and condition fields are kept as strings exactly as sent; their
         * meaning is not defined here.
         */
        private String status1;
        private String status2;
        private String status3;
        private String status4;
        private String status5;
        private String status6;
        private String condition1;
        private String condition2;
        private String condition3;
        private String condition4;
        private String condition5;
        private int workUserNum;
        private String puserName;
        private String lurkingPerilPosition;
        /**
         * The doubled s must stay, because it is the key the list is read from.
         */
        private List<EntitiessDTO> entitiess;

        public int getProductNum() {
            return productNum;
        }

        public String getStatus1() {
            return status1;
        }

        public String getStatus2() {
            return status2;
        }

        public String getStatus3() {
            return status3;
        }

        public String getStatus4() {
            return status4;
        }

        public String getStatus5() {
            return status5;
        }

        public String getStatus6() {
            return status6;
        }

        public String getCondition1() {
            return condition1;
        }

        public String getCondition2() {
            return condition2;
        }

        public String getCondition3() {
            return condition3;
        }

        public String getCondition4() {
            return condition4;
        }

        public String getCondition5() {
            return condition5;
        }

        public int getWorkUserNum() {
            return workUserNum;
        }

        public String getPuserName() {
            return puserName;
        }

        public String getLurkingPerilPosition() {
            return lurkingPerilPosition;
        }

        public List<EntitiessDTO> getEntitiess() {
            return entitiess;
        }

        public static class EntitiessDTO {

            private String specialName;
            /**
             * isApprove is text, so a test compares strings rather than reading a boolean.
             */
            private String isApprove;
            /**
             * choose and check default to false when the JSON has no such keys; their setters let
             * the list hold selection state next to the server's fields.
             */
            private boolean choose;
            private boolean check;

            public String getSpecialName() {
                return specialName;
            }

            public void setSpecialName(String specialName) {
                this.specialName = specialName;
            }

            public String getIsApprove() {
                return isApprove;
            }

            public void setIsApprove(String isApprove) {
                this.isApprove = isApprove;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
