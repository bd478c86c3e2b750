/*
 * Drives the bill detail screen through its two verification paths. The operator path logs in a
 * fixed phone, opens a dialog, follows its two links into BaseH5Activity and expects the status
 * label to flip after a pause and resume. The real-name path opens SmActivity and submits it. Each
 * step replays the intent the previous screen recorded, because Robolectric does not launch
 * activities itself.
 */
package com.elteren.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.elteren.TestBackend;
import com.elteren.utils.SpUtils;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.elteren.activity.CheLiangXiangQingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillDetailActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void operatorAuthorisationCompletesTheVerification() {
        TestBackend.login("13830000002");
        ActivityController<BillDetailActivity> controller = Robolectric.buildActivity(BillDetailActivity.class).setup();
        BillDetailActivity screen = controller.get();
        assertEquals("未完善", text(screen, R.id.tv_yys));

        screen.findViewById(R.id.lin_phone).performClick();
        // Idling the main looper runs whatever the click posted, so the dialog exists before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xy).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only what
        // the confirm button starts.
        assertEquals(4, shadowOf(screen).getNextStartedActivity().getIntExtra("id", 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent authorisation = shadowOf(screen).getNextStartedActivity();
        assertEquals(5, authorisation.getIntExtra("id", 0));

        BaseH5Activity page = Robolectric.buildActivity(BaseH5Activity.class, authorisation).setup().get();
        assertEquals("运营商认证", text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // The verification flag is read through the bill screen's context, which works because
        // shared preferences are per application, not per activity.
        assertTrue(SpUtils.getRzState(screen));

        // The label is checked only after the controller is cycled through pause and resume, so
        // the screen's resume path is what picks up the new flag.
        controller.pause().resume();
        assertEquals("已完善", text(screen, R.id.tv_yys));
    }

    @Test
    public void realNameVerificationSubmitsAndCloses() {
        // No login is set up here; the real-name path is exercised without one.
        BillDetailActivity screen = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        screen.findViewById(R.id.lin_sm).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SmActivity.class.getName(), next.getComponent().getClassName());

        SmActivity sm = Robolectric.buildActivity(SmActivity.class, next).setup().get();
        sm.findViewById(R.id.btn_up).performClick();
        assertEquals("提交成功，审核中。。。", ShadowToast.getTextOfLatestToast());
        assertTrue(sm.isFinishing());
    }
}
