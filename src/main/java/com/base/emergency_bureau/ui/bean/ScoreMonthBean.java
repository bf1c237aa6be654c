package com.base.emergency_bureau.ui.bean;

public class ScoreMonthBean {

    private int status;
    private Object msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String entName;
        private String legalPerson;
        private String legalPhone;
        private String address;
        private int score;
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

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getLegalPhone() {
            return legalPhone;
        }

        public void setLegalPhone(String legalPhone) {
            this.legalPhone = legalPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getEntBasicScore() {
            return entBasicScore;
        }

        public void setEntBasicScore(int entBasicScore) {
            this.entBasicScore = entBasicScore;
        }

        public int getLurkingPerilCheckScore() {
            return lurkingPerilCheckScore;
        }

        public void setLurkingPerilCheckScore(int lurkingPerilCheckScore) {
            this.lurkingPerilCheckScore = lurkingPerilCheckScore;
        }

        public int getSafeTrainScore() {
            return safeTrainScore;
        }

        public void setSafeTrainScore(int safeTrainScore) {
            this.safeTrainScore = safeTrainScore;
        }

        public int getEmergencyScore() {
            return emergencyScore;
        }

        public void setEmergencyScore(int emergencyScore) {
            this.emergencyScore = emergencyScore;
        }

        public int getSafetyInputScore() {
            return safetyInputScore;
        }

        public void setSafetyInputScore(int safetyInputScore) {
            this.safetyInputScore = safetyInputScore;
        }

        public int getSafetyStandardScore() {
            return safetyStandardScore;
        }

        public void setSafetyStandardScore(int safetyStandardScore) {
            this.safetyStandardScore = safetyStandardScore;
        }

        public int getSafetyProductResponsibilityScore() {
            return safetyProductResponsibilityScore;
        }

        public void setSafetyProductResponsibilityScore(int safetyProductResponsibilityScore) {
            this.safetyProductResponsibilityScore = safetyProductResponsibilityScore;
        }

        public int getSafetyRuleScore() {
            return safetyRuleScore;
        }

        public void setSafetyRuleScore(int safetyRuleScore) {
            this.safetyRuleScore = safetyRuleScore;
        }

        public int getDailyScore() {
            return dailyScore;
        }

        public void setDailyScore(int dailyScore) {
            this.dailyScore = dailyScore;
        }

        public int getSafetyFactorScore() {
            return safetyFactorScore;
        }

        public void setSafetyFactorScore(int safetyFactorScore) {
            this.safetyFactorScore = safetyFactorScore;
        }

        public int getSpecialAccountScore() {
            return specialAccountScore;
        }

        public void setSpecialAccountScore(int specialAccountScore) {
            this.specialAccountScore = specialAccountScore;
        }

        public int getLaborProtectAccountScore() {
            return laborProtectAccountScore;
        }

        public void setLaborProtectAccountScore(int laborProtectAccountScore) {
            this.laborProtectAccountScore = laborProtectAccountScore;
        }

        public int getEquipmentScore() {
            return equipmentScore;
        }

        public void setEquipmentScore(int equipmentScore) {
            this.equipmentScore = equipmentScore;
        }

        public int getSafetyCreditScore() {
            return safetyCreditScore;
        }

        public void setSafetyCreditScore(int safetyCreditScore) {
            this.safetyCreditScore = safetyCreditScore;
        }
    }
}
