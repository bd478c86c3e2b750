/*
 * Puts RegisterActivity and ForgetActivity through the same form flow against TestBackend. submit
 * fills in the phone and both password fields, asks for a code and reads the code AccountApi
 * recorded for that phone. It then types that code or a one-character variant and presses the
 * given button. A right code must finish the activity and store the new password for the user. A
 * wrong one must leave the activity open and the stored user unchanged.
 */
package com.elteren.activity;

import android.app.Activity;
import android.widget.EditText;

import com.elteren.TestBackend;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    /** Fills phone and password twice, gets the code, enters it (or a wrong one) and submits with the given button */
    private void submit(Activity activity, String phone, String password, int button, boolean rightCode) {
        ((EditText) activity.findViewById(R.id.et_yhm)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(password);
        ((EditText) activity.findViewById(R.id.et_pass2)).setText(password);
        activity.findViewById(R.id.tv_sendCode).performClick();
        // The send-code button turning disabled marks the code request as handled; codes only
        // holds the phone's code after that.
        TestBackend.await(() -> !activity.findViewById(R.id.tv_sendCode).isEnabled());
        String code = AccountApi.instance.codes.get(phone);
        ((EditText) activity.findViewById(R.id.et_yzm)).setText(rightCode ? code : (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        activity.findViewById(button).performClick();
        // Success waits for the activity to finish; failure waits until the latest toast is the
        // server's error text.
        TestBackend.await(() -> rightCode ? activity.isFinishing() : "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registersThenResetsThePassword() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        submit(register, "13800000003", "first1", R.id.btn_Register, true);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        // The password stored by the backend must match what was typed.
        assertEquals("first1", TestBackend.get().userByPhone("13800000003").password);

        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        submit(forget, "13800000003", "second2", R.id.btn_Update, true);
        assertEquals("修改成功，请登录", ShadowToast.getTextOfLatestToast());
        // The same phone, reset through ForgetActivity, must now hold the second password.
        assertEquals("second2", TestBackend.get().userByPhone("13800000003").password);
    }

    @Test
    public void theServerRefusesAWrongCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        submit(register, "13800000006", "first1", R.id.btn_Register, false);
        assertFalse(register.isFinishing());
        assertNull(TestBackend.get().userByPhone("13800000006"));

        // Creates the account directly at the backend with the first password, so the reset has a
        // user to refuse to change.
        TestBackend.get().newUser("13800000006").password = "first1";
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        submit(forget, "13800000006", "second2", R.id.btn_Update, false);
        assertFalse(forget.isFinishing());
        assertEquals("first1", TestBackend.get().userByPhone("13800000006").password);
    }
}
