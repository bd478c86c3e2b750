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

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    /** Fills phone and password twice, gets the code, enters it and submits with the given button */
    private void submit(Activity activity, String phone, String password, int button) {
        ((EditText) activity.findViewById(R.id.et_yhm)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(password);
        ((EditText) activity.findViewById(R.id.et_pass2)).setText(password);
        activity.findViewById(R.id.tv_sendCode).performClick();
        TestBackend.await(() -> !activity.findViewById(R.id.tv_sendCode).isEnabled());
        ((EditText) activity.findViewById(R.id.et_yzm)).setText(AccountApi.instance.codes.get(phone));
        activity.findViewById(button).performClick();
        TestBackend.await(() -> activity.isFinishing());
    }

    @Test
    public void registersThenResetsThePassword() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        submit(register, "13800000003", "first1", R.id.btn_Register);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("first1", TestBackend.get().userByPhone("13800000003").password);

        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        submit(forget, "13800000003", "second2", R.id.btn_Update);
        assertEquals("修改成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("second2", TestBackend.get().userByPhone("13800000003").password);
    }
}
