/*
 * Static helpers and constants for the app. They cover a six-digit random code, null-or-empty
 * checks, and an order-free comparison of string arrays. They also check whether the Alipay or
 * WeChat app is on the device, clean up values, and map status codes to Chinese labels.
 * Payment-type flags and the result codes of the WeChat and Alipay flows live here as public
 * static fields. No method keeps state between calls, so the methods can be called in any order.
 */
package com.base.emergency_bureau.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.StringUtils;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /** 联系电话 */
    public static String PhoneNum = "12345678901";

    /** 权限管理的数组 */
    public static final String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /** 返回一个6位随机数 */
    public static String getMessageCodeStr(){
        // Digits are appended one at a time, each drawn on its own from 0 to 9. Leading zeros
        // stay, so the result always has exactly six characters, for example "042917".
        String text = "";
        Random random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            text += random.nextInt(10);
        }
        return text;
    }

    public static boolean isListCanUse(List list){
        // Null and size zero both give false; any list with at least one element gives true, even
        // if that element is null.
        if (list != null && list.size() > 0)
            return true;
        else
            return false;
    }
    public static boolean isStrCanUse(String str){
        // Null and the empty string give false; no trimming is done, so a string of only spaces
        // such as " " still counts as usable.
        if (str != null && !("").equals(str))
            return true;
        else
            return false;
    }

    /** 判断两个文字数组是否长度相同且所含元素相同（不考虑顺序）*/
    public static boolean isSameArray(String[] list, String[] _list) {
        // The length is checked first; each element of list then takes one matching element out of
        // a copy of _list, so repeated elements must appear as often in both.
        int count = list.length; // 设置比较次数
        // A null array on either side throws NullPointerException when its length is read.
        if (_list.length != count) { return false; }
        List<String> rest = new ArrayList<>(Arrays.asList(_list));
        for (int i = 0; i < count; i++) {
            // remove takes out only the first equal element and returns false when none is left.
            // For {"a","a","b"} against {"a","b","b"}, the second "a" finds nothing, so the result
            // is false.
            if (!rest.remove(list[i])) {
                return false;
            }
        }
        return true;
    }
    /** 判断字符串s是否包含在_list内 */
    private static boolean contain(String s, String[] _list) {
        for (int i = 0; i < _list.length; i++) {
            // equals is called on the array element, so a null entry reached before a match
            // throws, while a null s simply never matches.
            if (_list[i].equals(s)) {
                return true;
            }
        }
        return false;
    }

    // 支付类型
    public static String
            PAY_TYPE_WEIXIN_FLAG    = "1", PAY_TYPE_YUNSHANFU_FLAG = "4",
            PAY_TYPE_ZHIFUBAO_FLAG  = "2";  // 2.支付宝

    public static String WX_PAYRESULT_BROADCASTRECEIVER = "zhongxin_wx_pay_result_notify_handle";
    // 微信支付成功
    public static int WX_PAY_RESULT_CODE_SUCCESS = 0;
    // 微信支付失败
    public static int WX_PAY_RESULT_CODE_ERROE = -1;
    // 微信支付取消
    public static int WX_PAY_RESULT_CODE_CANCEL = -2;
    // 微信API_异步刷卡支付 ——  1.支付成功
    public static String WX_PAY_RESULT_ASYNCCODE_SUCCESS = "SUCCESS";
    // 微信API_异步刷卡支付 ——  2.转入退款
    public static String WX_PAY_RESULT_ASYNCCODE_REFUND = "REFUND";
    // 微信API_异步刷卡支付 ——  3.未支付
    public static String WX_PAY_RESULT_ASYNCCODE_NOTPAY = "NOTPAY";
    // 微信API_异步刷卡支付 ——  4.已关闭
    public static String WX_PAY_RESULT_ASYNCCODE_CLOSED = "CLOSED";
    // 微信API_异步刷卡支付 ——  5.已撤销（付款码支付）
    public static String WX_PAY_RESULT_ASYNCCODE_REVOKED = "REVOKED";
    // 微信API_异步刷卡支付 ——  6.用户支付中（付款码支付）
    public static String WX_PAY_RESULT_ASYNCCODE_USERPAYING = "USERPAYING";
    // 微信API_异步刷卡支付 ——  7.支付失败(其他原因，如银行返回失败)
    public static String WX_PAY_RESULT_ASYNCCODE_PAYERROR = "PAYERROR";

    /**
     * 检测是否安装了使用支付宝支付的应用程序
     * @return true表示已安装  false表示未安装
     */
    public static boolean hasInstalledAlipayClient(Context context) {
        final String alipayPackageName = "com.eg.android.AlipayGphone";
        PackageManager manager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when no package has this name, which
            // ends in false; a returned PackageInfo means the app is installed.
            PackageInfo info = manager.getPackageInfo(alipayPackageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 检测是否安装了微信应用，且符合支付条件 */
    public static boolean isWxAppInstalledAndSupported(Context context, UnifyPayRequest api){
        JSONObject json = null;
        try {
            // payData must parse as a JSON object; if it does not, the method returns false
            // without looking for WeChat at all.
            json = new JSONObject(api.payData);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        IWXAPI wxApi=null;
        // Only channel "01" builds an IWXAPI, registered with the "appid" read from payData; a
        // missing appid returns false.
        if (api.payChannel.equals("01")) {
            try {
                wxApi = WXAPIFactory.createWXAPI(context, json.getString("appid"));
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Without an IWXAPI (another channel), or if the SDK reports no WeChat, the installed-package
        // list is scanned for its package name before the method gives up.
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            // SDK未检测到微信时，再从已安装应用列表中查找微信包名
            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
            // A null list gives false; otherwise the first package whose name equals WeChat's
            // exactly returns true.
            if (installedPackages != null) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    if (installedPackages.get(i).packageName.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        }
        // Reached only when the SDK itself reported WeChat as installed.
        return true;
    }

    //////////////======= 格式化值 ========

    // 秒-》分钟
    public static int minutes(int second){
        // second/60 is integer division, so 150 seconds becomes 2 before the BigDecimal is made
        // and intValue returns 2; 179 seconds also gives 2.
        BigDecimal bigDecimal = new BigDecimal(second/60);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /** 去掉输入框内字符的空格 */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            // The pattern matches any run of whitespace, so spaces, tabs and line breaks are
            // removed anywhere in the text: "a b\tc\n" becomes "abc". A null input gives an empty
            // string, not null.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    //风险等级
    public static String rtLevelSt(String riskLevel){
        String str="";
        // Every label method below follows this shape: a null code, an empty code or an unlisted
        // code gives an empty string, so callers get a non-null String. Here "0" gives 一般 and "1"
        // gives 重大.
        if (!StringUtils.isEmpty(riskLevel)){
            if (("0").equals(riskLevel)){
                str="一般";
            }else if (("1").equals(riskLevel)){
                str="重大";
            }
        }
        return str;
    }

    //演练类型
    public static String rtDrillTypeSt(String drillType){
        String str="";
        if (!StringUtils.isEmpty(drillType)){
            // Matching is exact string equality, so "1" to "3" map to the three drill kinds while
            // "01" or "4" give an empty string.
            if (("1").equals(drillType)){
                str="综合演练";
            }else if (("2").equals(drillType)){
                str="专项演练";
            }else if (("3").equals(drillType)){
                str="现场处置方案演练";
            }
        }
        return str;
    }


    //隐患类型
    public static String rtTypeSt(String rtType){
        String str="";
        if (!StringUtils.isEmpty(rtType)){
            // Codes start at "0" here, unlike the drill and organization codes, which start at
            // "1".
            if (("0").equals(rtType)){
                str="自查自纠";
            }else if (("1").equals(rtType)){
                str="政法下发隐患";
            }else if (("2").equals(rtType)){
                str="三方机构";
            }
        }
        return str;
    }

    //组织类型
    public static String rtOrganizationSt(String organization){
        String str="";
        if (!StringUtils.isEmpty(organization)){
            if (("1").equals(organization)){
                str="公司级";
            }else if (("2").equals(organization)){
                str="车间级";
            }else if (("3").equals(organization)){
                str="班组级";
            }
        }
        return str;
    }

    //隐患状态
    public static String rtStatusSt(String status){
        String str="";
        if (!StringUtils.isEmpty(status)){
            // Eight codes, "0" through "7", each map to one rectification or verification status.
            // For example, "2" gives 已整改待验收 and "8" gives an empty string.
            if (("0").equals(status)){
                str="未整改待核实";
            }else if (("1").equals(status)){
                str="待整改";
            }else if (("2").equals(status)){
                str="已整改待验收";
            }else if (("3").equals(status)){
                str="验收通过";
            }else if (("4").equals(status)){
                str="验收不通过";
            }else if (("5").equals(status)){
                str="重大待政府用户核实";
            }else if (("6").equals(status)){
                str="政府核实不通过";
            }else if (("7").equals(status)){
                str="核实不通过";
            }
        }
        return str;
    }

    //整改类型
    public static String rtCorrectTypeSt(String correctType){
        String str="";
        if (!StringUtils.isEmpty(correctType)){
            if (("0").equals(correctType)){
                str="立即整改";
            }else if (("1").equals(correctType)){
                str="期限整改";
            }
        }
        return str;
    }

    public static String ALI_PAY_RESULT_SUCCESS_CODE = "9000";//操作成功
    public static String ALI_PAY_RESULT_CANCEL_CODE = "6001";//操作已取消
    public static String ALI_PAY_RESULT_FLAG1 = "WAIT_BUYER_PAY",ALI_PAY_RESULT_FLAG2 = "TRADE_CLOSED",ALI_PAY_RESULT_FLAG3 = "TRADE_SUCCESS",ALI_PAY_RESULT_FLAG4 = "TRADE_FINISHED";
}
