/*
 * Types a short note into the feedback screen, checks the live character counter, and submits it.
 */
package com.elteren.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DistributorActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void countsWhatIsTypedAndThanksOnSubmit() {
        DistributorActivity activity = Robolectric.buildActivity(DistributorActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_text)).setText("车况很好");
        // The four characters typed give "4/150".
        assertEquals("4/150", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());

        activity.findViewById(R.id.btn_call).performClick();
        assertEquals("您的宝贵意见提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
