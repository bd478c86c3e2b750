/*
 * Checks that the house detail's apply button leads to login, then verification, then the credit
 * application as each condition is met, and that the credit form rejects an empty amount. The same
 * detail screen is reused across all three steps, so each click reads the current login and
 * verification state.
 */
package com.elteren.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elteren.TestBackend;
import com.elteren.bean.BeanHouseInfo;
import com.elteren.utils.SpUtils;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elteren.activity.CheLiangXiangQingActivityTest.house;
import static com.elteren.activity.CheLiangXiangQingActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseXiangQingActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    /**
     * Some steps start a screen at once and others first show a confirm dialog; when nothing was
     * started, the dialog's confirm button is pressed and the started intent is read again.
     */
    private static String applyOn(HouseXiangQingActivity screen) {
        screen.findViewById(R.id.tv2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            next = shadowOf(screen).getNextStartedActivity();
        }
        // Returns the target class name, so callers compare names rather than intents.
        return next.getComponent().getClassName();
    }

    @Test
    public void applyingNeedsLoginThenVerificationThenOpensTheCreditApplication() {
        HouseXiangQingActivity screen = open(HouseXiangQingActivity.class, "info", house(BeanHouseInfo.class, 1));
        assertEquals(LoginActivity.class.getName(), applyOn(screen));

        // After logging in but before verification, the button leads to the bill detail screen.
        TestBackend.login("13830000001");
        assertEquals(BillDetailActivity.class.getName(), applyOn(screen));

        // Setting the verification flag through SpUtils lets the button reach the credit
        // application.
        SpUtils.GoToRz(screen, true);
        assertEquals(ShouXinActivity.class.getName(), applyOn(screen));
    }

    @Test
    public void creditApplicationRefusesAnEmptyAmount() {
        ShouXinActivity screen = Robolectric.buildActivity(ShouXinActivity.class).setup().get();
        // With the amount left empty, the form shows a toast and stays open.
        screen.findViewById(R.id.btn).performClick();
        assertEquals("请输入借款金额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_money)).setText("5000");
        screen.findViewById(R.id.btn).performClick();
        assertEquals("申请已提交，请耐心等待~", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
