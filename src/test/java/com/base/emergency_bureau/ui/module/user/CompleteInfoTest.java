/*
 * Robolectric tests for the screen that loginAs returns for an account made by
 * Accounts.newUser(false). One test fills in the enterprise name, real name, ID number, two-level
 * post and start date, submits, and checks UserInfoSP. It then logs in again with the same phone,
 * which now reaches MainActivity. The other test submits repeatedly with one field wrong at a
 * time, checking that each validation toast appears in turn and that isReal stays "0".
 */
package com.base.emergency_bureau.ui.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.emergency_bureau.Accounts;
import com.base.emergency_bureau.AppTestBase;
import com.base.emergency_bureau.MainActivity;
import com.base.emergency_bureau.R;
import com.base.emergency_bureau.base.UserInfoSP;

import org.junit.Test;

public class CompleteInfoTest extends AppTestBase {

    private CompleteInfoActivity openAsNewUser() {
        CompleteInfoActivity a = (CompleteInfoActivity) loginAs(Accounts.newUser(false));
        // The post spinners are filled by a request. Waiting for both keeps pickSpinner from
        // acting on an empty list.
        waitFor("posts", () -> text(a, R.id.postEt).length() > 0 && text(a, R.id.postEt2).length() > 0);
        return a;
    }

    @Test
    public void newUserBindsToTheEnterpriseAndTheNextLoginReachesTheMainScreen() {
        CompleteInfoActivity a = openAsNewUser();
        String phone = UserInfoSP.getLoginName(a);
        // Only part of the enterprise name is typed, yet after binding the field shows the full
        // name "示例化工有限公司".
        type(a, R.id.entNameEt, "示例化工");
        type(a, R.id.loginNameEt, "周九");
        type(a, R.id.idCardEt, "33010619920202123X");
        pickSpinner(a.findViewById(R.id.postEt), 1);
        waitFor("second-level posts", () -> "安全员".equals(text(a, R.id.postEt2)));
        pickSpinner(a.findViewById(R.id.postEt2), 1);
        // The month argument is zero-based, so 4 shows as May ("2021-05-20").
        pickDate(a.findViewById(R.id.tv_time), 2021, 4, 20);
        assertEquals("2021-05-20", text(a, R.id.tv_time));

        click(a.findViewById(R.id.btnLogin));
        waitForToast("认证成功");
        assertTrue(a.isFinishing());
        assertEquals("示例化工有限公司", text(a, R.id.entNameEt));
        // After binding, isReal becomes "1" and the account's entId is "1".
        assertEquals("1", UserInfoSP.getIsReal(a));
        assertEquals("1", UserInfoSP.getEntId(a));

        // Logging in with the same phone now returns MainActivity instead of this screen.
        MainActivity main = (MainActivity) loginAs(phone);
        idle();
        assertEquals("示例化工有限公司", text(main, R.id.tv_home_company));
        assertEquals("周九", UserInfoSP.getRealName(main));
        assertEquals("33010619920202123X", UserInfoSP.getIdCard(main));
        assertEquals("技术岗,设备工程师", UserInfoSP.getPostName(main));
        assertEquals("2,22", UserInfoSP.getPostId(main));
        assertEquals("2021-05-20", UserInfoSP.getFactoryTime(main));
        assertEquals("李四", UserInfoSP.getManager(main));
    }

    @Test
    public void verificationChecksComeInOrderAndAnUnknownEnterpriseIsRefused() {
        CompleteInfoActivity a = openAsNewUser();
        type(a, R.id.entNameEt, "不存在的企业");
        type(a, R.id.loginNameEt, "周九");
        type(a, R.id.idCardEt, "33010619920202123X");
        click(a.findViewById(R.id.btnLogin));
        // The enterprise lookup fails here with the name and ID number both filled.
        waitForToast("未查询到该企业");

        type(a, R.id.entNameEt, "示例化工有限公司");
        // The checks fire in this order: empty name, blank ID number (a single space counts as
        // blank), a 16-character ID number refused, and then, once the 18-character number passes,
        // a missing date.
        type(a, R.id.loginNameEt, "");
        click(a.findViewById(R.id.btnLogin));
        waitForToast("请输入姓名！");
        type(a, R.id.loginNameEt, "周九");
        type(a, R.id.idCardEt, " ");
        click(a.findViewById(R.id.btnLogin));
        waitForToast("请输入身份证号！");
        type(a, R.id.idCardEt, "3301061992020212");
        click(a.findViewById(R.id.btnLogin));
        waitForToast("请输入正确的身份证号！");
        type(a, R.id.idCardEt, "33010619920202123X");
        click(a.findViewById(R.id.btnLogin));
        waitForToast("请选择时间！");
        assertFalse(a.isFinishing());
        // No submission succeeded, so the account is still marked unverified.
        assertEquals("0", UserInfoSP.getIsReal(a));
    }
}
