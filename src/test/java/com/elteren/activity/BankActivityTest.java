/*
 * Tests card binding on the bank screen against the stub backend. bind logs a new user in, builds
 * the activity, fills the name, phone, id and card fields and taps submit. Each test then runs the
 * main looper until the request's outcome shows, and checks the stored bank flag and the card the
 * stub recorded for that user.
 */
package com.elteren.activity;

import android.content.Context;
import android.widget.TextView;

import com.elteren.TestBackend;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankActivityTest {
    private BankActivity activity;

    @Before
    public void setUp() {
        // The stub must be up, and the server property set, before any screen reads the server
        // address.
        TestBackend.get();
    }

    private StubBackend.User bind(String phone, String card) {
        StubBackend.User user = TestBackend.login(phone);
        activity = Robolectric.buildActivity(BankActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_name)).setText("张三");
        ((TextView) activity.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) activity.findViewById(R.id.et_sf)).setText("11010519491231002X");
        ((TextView) activity.findViewById(R.id.et_card)).setText(card);
        activity.findViewById(R.id.btn_up).performClick();
        return user;
    }

    /**
     * Reads the same preference file and key that SpUtils.GoBank writes.
     */
    private boolean bankFlag() {
        return activity.getSharedPreferences("happyrent", Context.MODE_PRIVATE).getBoolean("bank", false);
    }

    @Test
    public void aGoodCardIsBoundAndClosesTheScreen() {
        // Each test logs in a different phone, so each gets its own user at the stub.
        StubBackend.User user = bind("13800000004", "6222021234567890128");
        TestBackend.await(() -> activity.isFinishing());
        assertTrue(bankFlag());
        assertEquals("6222021234567890128", AccountApi.instance.cards.get(user.id));
    }

    @Test
    public void aCardFailingTheCheckIsRefusedWithTheServersMessage() {
        StubBackend.User user = bind("13800000005", "6222021234567890123");
        TestBackend.await(() -> "银行卡号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(bankFlag());
        assertNull(AccountApi.instance.cards.get(user.id));
    }
}
