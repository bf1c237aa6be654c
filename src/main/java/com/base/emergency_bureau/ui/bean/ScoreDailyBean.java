/*
 * Holds a status code, a message of any type and one nested record of integer scores plus a
 * creation date, exposed only through plain getters and setters that do no checking or conversion.
 * The outer object carries the status and message alongside the record. Only DataBean is
 * Serializable, so a DataBean can be written with Java serialization on its own but a whole
 * ScoreDailyBean cannot. Nothing here computes or checks one score against another; every value is
 * whatever the caller last set.
 */
package com.base.emergency_bureau.ui.bean;

import java.io.Serializable;

public class ScoreDailyBean {

    /**
     * status is a primitive int, so a bean whose status was never set reads 0, and callers cannot
     * tell an unset status from a real status of 0.
     */
    private int status;
    /**
     * msg is typed Object, so any value can be stored here; a reader must check its runtime type
     * before casting it, and it is null until set.
     */
    private Object msg;
    /**
     * data stays null until setData is called, so a chain such as getData().getScore() throws
     * NullPointerException on a bean that holds no record.
     */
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

    /**
     * DataBean implements Serializable with no explicit serialVersionUID, so Java computes one
     * from the class shape; adding, removing or renaming a field, or changing a field's type,
     * changes that value and makes bytes written with the old shape fail to read with
     * InvalidClassException.
     */
    public static class DataBean implements Serializable {

        /**
         * id and entId are plain ints with no link enforced between them in this class; both read
         * 0 until set.
         */
        private int id;
        private int entId;
        private int entBasicScore;
        /**
         * score is stored independently of the component fields below; no code in this class sums
         * them, so setting a component never changes score.
         */
        private int score;
        /**
         * Each component score is an int that defaults to 0 and accepts any value, negatives
         * included, because none of the setters check a range.
         */
        private int lurkingPerilCheckScore;
        private int safetyTrainScore;
        private int safetyTrainPlanScore;
        private int contingencyScore;
        private int emergencyDrillScore;
        private int emergencyDrillPlanScore;
        private int safetyInputScore;
        private int safetyStandardScore;
        private int safetyProductResponsibilityScore;
        private int safetyRuleScore;
        private int dailyLogScore;
        private int dailyAnswerScore;
        private int dailySignScore;
        private int dailyPromiseScore;
        private int safetyFactorScore;
        private int specialAccountScore;
        private int laborProtectAccountScore;
        private int equipmentScore;
        private int safetyCreditScore;
        /**
         * Kept as its own field; nothing here derives it from emergencyDrillPlanScore or
         * contingencyScore, so the three can hold unrelated values.
         */
        private int emergencyDrillPlanContingencyScore;
        /**
         * createDate is kept as a raw String and never parsed here, so its format is not checked,
         * and it is null until set.
         */
        private String createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEntId() {
            return entId;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public int getEntBasicScore() {
            return entBasicScore;
        }

        public void setEntBasicScore(int entBasicScore) {
            this.entBasicScore = entBasicScore;
        }

        public int getScore() {
            return score;
        }

        /**
         * Overwrites score alone; the component fields keep their values, so after this call score
         * and the components can disagree.
         */
        public void setScore(int score) {
            this.score = score;
        }

        public int getLurkingPerilCheckScore() {
            return lurkingPerilCheckScore;
        }

        public void setLurkingPerilCheckScore(int lurkingPerilCheckScore) {
            this.lurkingPerilCheckScore = lurkingPerilCheckScore;
        }

        public int getSafetyTrainScore() {
            return safetyTrainScore;
        }

        public void setSafetyTrainScore(int safetyTrainScore) {
            this.safetyTrainScore = safetyTrainScore;
        }

        public int getSafetyTrainPlanScore() {
            return safetyTrainPlanScore;
        }

        public void setSafetyTrainPlanScore(int safetyTrainPlanScore) {
            this.safetyTrainPlanScore = safetyTrainPlanScore;
        }

        public int getContingencyScore() {
            return contingencyScore;
        }

        public void setContingencyScore(int contingencyScore) {
            this.contingencyScore = contingencyScore;
        }

        public int getEmergencyDrillScore() {
            return emergencyDrillScore;
        }

        public void setEmergencyDrillScore(int emergencyDrillScore) {
            this.emergencyDrillScore = emergencyDrillScore;
        }

        public int getEmergencyDrillPlanScore() {
            return emergencyDrillPlanScore;
        }

        public void setEmergencyDrillPlanScore(int emergencyDrillPlanScore) {
            this.emergencyDrillPlanScore = emergencyDrillPlanScore;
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

        public int getDailyLogScore() {
            return dailyLogScore;
        }

        public void setDailyLogScore(int dailyLogScore) {
            this.dailyLogScore = dailyLogScore;
        }

        public int getDailyAnswerScore() {
            return dailyAnswerScore;
        }

        public void setDailyAnswerScore(int dailyAnswerScore) {
            this.dailyAnswerScore = dailyAnswerScore;
        }

        public int getDailySignScore() {
            return dailySignScore;
        }

        public void setDailySignScore(int dailySignScore) {
            this.dailySignScore = dailySignScore;
        }

        public int getDailyPromiseScore() {
            return dailyPromiseScore;
        }

        public void setDailyPromiseScore(int dailyPromiseScore) {
            this.dailyPromiseScore = dailyPromiseScore;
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

        public int getEmergencyDrillPlanContingencyScore() {
            return emergencyDrillPlanContingencyScore;
        }

        public void setEmergencyDrillPlanContingencyScore(int emergencyDrillPlanContingencyScore) {
            this.emergencyDrillPlanContingencyScore = emergencyDrillPlanContingencyScore;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
