/*
 * Follows the register screen's agreement link into BaseH5Activity and checks that the page shows
 * the agreement as an image rather than a web page. setUp calls TestBackend.get() before each
 * test, so whatever the backend helper prepares is in place before any activity is built.
 */
package com.elteren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elteren.TestBackend;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.elteren.activity.CheLiangXiangQingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseH5ActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void registerLinkShowsTheUserAgreement() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_xy).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(BaseH5Activity.class.getName(), agreement.getComponent().getClassName());

        // Robolectric only records a started intent and does not launch it, so the same intent is
        // fed into a fresh BaseH5Activity to see what it shows.
        BaseH5Activity page = Robolectric.buildActivity(BaseH5Activity.class, agreement).setup().get();
        assertEquals("用户服务协议", text(page, R.id.tv_title));
        assertEquals(View.GONE, page.findViewById(R.id.web).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sc).getVisibility());
        ImageView picture = page.findViewById(R.id.iv_pic);
        // getCreatedFromResId links the shown drawable back to the resource it was loaded from, so
        // the check names the image instead of comparing pixels.
        assertEquals(R.mipmap.zcxy, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
