/*
 * Wraps a reply whose data object describes one enterprise's score sheet: name, legal person,
 * phone and address, a total score, and fourteen named int sub-scores. Within the data object only
 * entName and address have setters, so every score is read-only once filled.
 */
package com.base.emergency_bureau.ui.bean;

public class ScoreMonthBean {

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

    /**
     * A single object, not a list, so one reply covers exactly one enterprise.
     */
    public static class DataBean {

        private String entName;
        private String legalPerson;
        private String legalPhone;
        private String address;
        /**
         * Nothing here computes score from the sub-scores, so the total is taken as given.
         */
        private int score;
        /**
         * All score fields are ints, so a missing one reads as 0, and that cannot be told apart
         * from a real score of zero.
         */
        private int entBasicScore;
        private int lurkingPerilCheckScore;
        private int safeTrainScore;
        private int emergencyScore;
        private int safetyInputScore;
        private int safetyStandardScore;
        private int safetyProductResponsibilityScore;
        private int safetyRuleScore;
        private int dailyScore;
        private int safetyFactorScore;
        private int specialAccountScore;
        private int laborProtectAccountScore;
        private int equipmentScore;
        private int safetyCreditScore;

        public String getEntName() {
            return entName;
        }

        /**
         * entName and address have setters, so a caller can replace them for display without
         * touching any score.
         */
        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getLegalPhone() {
            return legalPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returned as an int with no scale or maximum given here, so any percentage or ranking
         * needs a bound from elsewhere.
         */
        public int getScore() {
            return score;
        }

        public int getEntBasicScore() {
            return entBasicScore;
        }

        public int getLurkingPerilCheckScore() {
            return lurkingPerilCheckScore;
        }

        public int getSafeTrainScore() {
            return safeTrainScore;
        }

        public int getEmergencyScore() {
            return emergencyScore;
        }

        public int getSafetyInputScore() {
            return safetyInputScore;
        }

        public int getSafetyStandardScore() {
            return safetyStandardScore;
        }

        public int getSafetyProductResponsibilityScore() {
            return safetyProductResponsibilityScore;
        }

        public int getSafetyRuleScore() {
            return safetyRuleScore;
        }

        public int getDailyScore() {
            return dailyScore;
        }

        public int getSafetyFactorScore() {
            return safetyFactorScore;
        }

        public int getSpecialAccountScore() {
            return specialAccountScore;
        }

        public int getLaborProtectAccountScore() {
            return laborProtectAccountScore;
        }

        public int getEquipmentScore() {
            return equipmentScore;
        }

        public int getSafetyCreditScore() {
            return safetyCreditScore;
        }
    }
}
