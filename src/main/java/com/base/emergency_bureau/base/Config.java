/*
 * Holds, as string constants, the server base address and the relative paths of the server's
 * endpoints; request code prepends BASE_URL to a path, as BaseRequestParams does. The base is read
 * once when the class loads, so the property has to be set before Config is first touched.
 */
package com.base.emergency_bureau.base;

/**
 * The server address and the path of every request. The address is the system property
 * "emergency_bureau.server" when it is set.
 */
public class Config {

    /**
     * Must end in a slash, because every path below starts without one: BASE_URL + "app/UserLogin"
     * joins them directly. Setting the property after this class has loaded changes nothing.
     */
    public static final String BASE_URL = System.getProperty("emergency_bureau.server", "http://127.0.0.1:8080/");

    /**
     * Unlike the paths below, these two are complete addresses built from BASE_URL, so they must
     * not be passed to BaseRequestParams, which would prefix the base a second time.
     */
    public static final String userAgreementUrl = BASE_URL + "docs/agreement.html";
    public static final String privacyPolicyUrl = BASE_URL + "docs/privacy.html";

    /**
     * Each path is sent exactly as written, case included; nothing here checks the spelling, so a
     * wrong path fails only when the request is made.
     */
    public static final String UserLogin = "app/UserLogin";
    public static final String UserRegistered = "app/UserRegistered";
    public static final String RealName = "app/RealName";
    public static final String UpdatePassword = "app/UpdatePassword";
    public static final String GetEnterprise = "app/GetEnterprise";
    public static final String GetEntPostAll = "app/GetEntPostAll";
    public static final String GetEntDepartAll = "app/GetEntDepartAll";
    public static final String UpdateEntUser = "app/UpdateEntUser";
    public static final String GetEntUserList = "app/GetEntUserList";
    public static final String FileUpload = "app/FileUpload";
    public static final String FileDel = "app/FileDel";
    public static final String QuerySysPublicInfo = "app/QuerySysPublicInfo";
    public static final String GetSafetyCode = "app/GetSafetyCode";
    public static final String EntSafetyScoreDaily = "app/EntSafetyScoreDaily";
    public static final String EntSafetyScoreMonth = "app/EntSafetyScoreMonth";
    public static final String LurkingPerilCount = "app/LurkingPerilCount";
    public static final String LurkingPerilCheckListCount = "app/LurkingPerilCheckListCount";
    public static final String LurkingPerilTypeByParentId = "app/LurkingPerilTypeByParentId";
    public static final String GetSysCheckStandardList = "app/GetSysCheckStandardList";
    public static final String QueryThirdPartyAllList = "app/QueryThirdPartyAllList";
    public static final String QueryThirdPartyExpertAllList = "app/QueryThirdPartyExpertAllList";
    public static final String AddLurkingPerilCheck = "app/AddLurkingPerilCheck";
    public static final String LurkingPerilCheckList = "app/LurkingPerilCheckList";
    public static final String FindLurkingPerilList = "app/FindLurkingPerilList";
    public static final String UpdateCheckLurkingPerilCheck = "app/UpdateCheckLurkingPerilCheck";
    public static final String UpdateCorrectLurkingPerilCheck = "app/UpdateCorrectLurkingPerilCheck";
    public static final String UpdateReceptionLurkingPerilCheck = "app/UpdateReceptionLurkingPerilCheck";
    public static final String LurkingPerilEntAllList = "app/LurkingPerilEntAllList";
    public static final String QueryEntSafetyContingencyAllList = "app/QueryEntSafetyContingencyAllList";
    public static final String QueryEntEmergencyMaterialEquipmentAll = "app/QueryEntEmergencyMaterialEquipmentAll";
    public static final String QueryEntEmergencyDrillAll = "app/QueryEntEmergencyDrillAll";
    public static final String InsertEntEmergencyDrill = "app/InsertEntEmergencyDrill";
    public static final String QueryEntTrainAccountAll = "app/QueryEntTrainAccountAll";
    public static final String InsertEntTrainAccount = "app/InsertEntTrainAccount";
    public static final String QuerySysRepositoryAll = "app/QuerySysRepositoryAll";
    public static final String QuerySysLegalAll = "app/QuerySysLegalAll";
    public static final String QuestionLoad = "app/QuestionLoad";
    public static final String UserQuestionAnswer = "app/UserQuestionAnswer";
    public static final String GetEntClockInfo = "app/GetEntClockInfo";
    public static final String AddEntDailySignRecord = "app/AddEntDailySignRecord";
    public static final String GetEntDailySignRecordList = "app/GetEntDailySignRecordList";
    public static final String GetSysEntSpecialOperationAll = "app/GetSysEntSpecialOperationAll";
    public static final String AddEntDailyPromiseRecord = "app/AddEntDailyPromiseRecord";
    /**
     * This constant and its path start with a lowercase letter, unlike the others; the path keeps
     * the exact spelling the server is called with.
     */
    public static final String getEntDailyPromiseRecordInfo = "app/getEntDailyPromiseRecordInfo";
    public static final String GetEntDailyPromiseRecordList = "app/GetEntDailyPromiseRecordList";
    public static final String GetEntDailyAnswerRecordList = "app/GetEntDailyAnswerRecordList";
    /**
     * A new path belongs here as another relative constant; it reaches the server only through
     * BASE_URL, so one base serves all of them.
     */
    public static final String AddEntDailyLogRecord = "app/AddEntDailyLogRecord";
}
