/*
 * Exercises TextActivity's share and collect buttons. Sharing opens an AlertDialog that lists five
 * platforms. Picking one must start an intent that wraps an ACTION_SEND in EXTRA_INTENT carrying
 * the SHARE link, and must toast the platform's name. Collecting goes through the backend and is
 * checked by the toasts it shows and by ListApi's collected list for the user.
 */
package com.elteren.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.elteren.TestBackend;
import com.elteren.utils.ConstantUtils;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.ListApi;
import stub.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void sharingHandsTheLinkToAndroidsShare() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        activity.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog panel = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        // The item order matters: clickOnItem(3) below picks WEIXIN.
        assertEquals("[SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE]", Arrays.toString(panel.getItems()));

        panel.clickOnItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent wraps the real send intent under EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must contain the SHARE constant followed by "1".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(ConstantUtils.SHARE + "1"));
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingAddsTheNextCarAtTheStub() {
        StubBackend.User user = TestBackend.login("13850000001");
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        activity.findViewById(R.id.iv_collection).performClick();
        // A toast counts as the sign that the backend answered, so each await waits for one more
        // toast.
        TestBackend.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_collection).performClick();
        TestBackend.await(() -> ShadowToast.shownToastCount() == 2);
        // Two taps must collect "3" and then "4", in that order.
        assertEquals(Arrays.asList("3", "4"), ListApi.of(user).collected);
    }

    @Test
    public void collectingLoggedOutShowsTheRefusal() {
        // No login happens here, so the backend refuses and the toast says so.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        activity.findViewById(R.id.iv_collection).performClick();
        TestBackend.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("用户不存在，请先登录", ShadowToast.getTextOfLatestToast());
    }
}
