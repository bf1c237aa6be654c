package com.base.emergency_bureau.utils;

import com.aliyuncs.AcsRequest;
import com.aliyuncs.AcsResponse;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.exceptions.ServerException;
import com.aliyuncs.http.FormatType;
import com.aliyuncs.http.HttpResponse;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.base.emergency_bureau.base.Config;

import java.net.URI;

/**
 * Sends the registration code by SMS through the Aliyun SDK (SendSms). The SMS endpoint is the
 * host and port of the app's server setting (Config.BASE_URL), where the backend stand-in answers
 * SendSms; the access key below is a stand-in value it does not check.
 */
public class SendMessageUtil {

    public static final String SendSuccessFlag = "OK";
    public static final String Error_OUT_OF_SERVICE = "isv.OUT_OF_SERVICE";
    public static final String Error_ACCOUNT_ABNORMA = "isv.ACCOUNT_ABNORMAL";
    public static final String Error_SYSTEM_ERROR = "isp.SYSTEM_ERROR";
    public static final String Error_AMOUNT_NOT_ENOUGH = "isv.AMOUNT_NOT_ENOUGH";
    public static final String Error_BUSINESS_LIMIT_CONTROL = "isv.BUSINESS_LIMIT_CONTROL";
    public static final String Error_MOBILE_NUMBER_ILLEGALL = "isv.MOBILE_NUMBER_ILLEGAL";

    private static final String REGION = "cn-hangzhou";
    private static final String PRODUCT = "Dysmsapi";
    // Stand-in credentials: the backend stand-in does not verify the signature.
    private static final String ACCESS_KEY_ID = "standin-access-key-id";
    private static final String ACCESS_KEY_SECRET = "standin-access-key-secret";
    private static final String SIGN_NAME = "应急管理";
    private static final String TEMPLATE_CODE = "SMS_000000001";

    public static SendSmsResponse getMessage(String code, String phone) throws ClientException {
        URI server = URI.create(Config.BASE_URL);
        String domain = server.getHost() + (server.getPort() > 0 ? ":" + server.getPort() : "");
        IClientProfile profile = DefaultProfile.getProfile(REGION, ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        DefaultProfile.addEndpoint(REGION, REGION, PRODUCT, domain);
        IAcsClient client = new DefaultAcsClient(profile) {
            @Override
            public <T extends AcsResponse> HttpResponse doAction(AcsRequest<T> request)
                    throws ClientException, ServerException {
                HttpResponse response = super.doAction(request);
                // SDK 3.3.1 looks up the answer's "Content-Type" header case-sensitively, and the
                // stand-in's JDK HTTP server writes it as "Content-type": use the format asked for.
                if (response.getHttpContentType() == null) {
                    response.setHttpContentType(request.getAcceptFormat());
                }
                return response;
            }
        };
        SendSmsRequest request = new SendSmsRequest();
        request.setAcceptFormat(FormatType.JSON);
        request.setPhoneNumbers(phone);
        request.setSignName(SIGN_NAME);
        request.setTemplateCode(TEMPLATE_CODE);
        request.setTemplateParam("{\"code\":\"" + code + "\"}");
        return client.getAcsResponse(request);
    }
}
