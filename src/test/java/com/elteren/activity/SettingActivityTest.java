/*
 * Checks SettingActivity for two things. A logged-in phone is shown masked, and confirming the
 * exit dialog clears the login in SpUtils and finishes the screen. Clearing the cache shows a
 * completion toast.
 */
package com.elteren.activity;

import android.os.Looper;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.utils.SpUtils;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void showsTheMaskedPhoneAndLogsOutThroughTheDialog() {
        TestBackend.login("13812345678");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // An 11-digit number shows its first four digits, four asterisks and its last three: 4 + 4
        // + 3.
        assertEquals("1381****678", ((TextView) activity.findViewById(R.id.tv_phoneNum)).getText().toString());

        activity.findViewById(R.id.btn_exit).performClick();
        // Lets the dialog show before its confirm view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Runs the work the confirm posted before login state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SpUtils.isLogin(activity));
        // The stored phone becomes the empty string, not null.
        assertEquals("", SpUtils.getPhoneNum(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingTheCacheSaysSo() {
        // No login is needed for cache clearing.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.lin_clear).performClick();
        assertEquals("清除缓存完成", ShadowToast.getTextOfLatestToast());
    }
}
