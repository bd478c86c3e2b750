/*
 * Exercises SMS login against the stub backend: request a code, type it, and check what is stored
 * or refused. requestCode() waits until the code button is disabled and then reads the code the
 * stub recorded for that phone from AccountApi.instance.codes. logIn() types a code and presses
 * login.
 */
package com.elteren.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.elteren.TestBackend;
import com.elteren.utils.SpUtils;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.AccountApi;
import stub.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestBackend.get();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Asks for a code for the phone and answers the code the stub sent */
    private String requestCode(String phone) {
        ((EditText) activity.findViewById(R.id.et_phoneNum)).setText(phone);
        activity.findViewById(R.id.tv_login_code).performClick();
        // The button is disabled once the request goes through; reading the codes map earlier
        // could return null.
        TestBackend.await(() -> !activity.findViewById(R.id.tv_login_code).isEnabled());
        return AccountApi.instance.codes.get(phone);
    }

    private void logIn(String code) {
        ((EditText) activity.findViewById(R.id.et_login_code)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logsInWithTheSmsCodeAndStoresTheUser() {
        logIn(requestCode("13800000001"));
        // Success is signalled by the screen finishing, so the stored values are read only after
        // that.
        TestBackend.await(() -> activity.isFinishing());

        StubBackend.User user = TestBackend.get().userByPhone("13800000001");
        // The preferences file is opened by name to check the name and token, which this test
        // reads without going through SpUtils.
        SharedPreferences sp = activity.getSharedPreferences("happyrent", Context.MODE_PRIVATE);
        assertEquals(user.id, SpUtils.getUserId(activity));
        assertEquals(user.nickName, sp.getString("name", null));
        assertEquals(user.token, sp.getString("token", null));
        assertEquals("13800000001", SpUtils.getPhoneNum(activity));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        String code = requestCode("13800000002");
        // Swapping the first digit gives a code that always differs: "1234" becomes "2234" and
        // "5678" becomes "1678".
        logIn(code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertFalse(SpUtils.isLogin(activity));
        // A refused login leaves no user behind in the stub for that phone.
        assertNull(TestBackend.get().userByPhone("13800000002"));
    }

    @Test
    public void anEmptyPhoneIsAskedFor() {
        // The empty-phone check happens before any request, so the toast is read without waiting.
        activity.findViewById(R.id.tv_login_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }
}
