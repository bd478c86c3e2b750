/*
 * Walks the car picker from a chosen make to a model and then a style. It checks that each list is
 * filled from the stub and that picking a style names the full car in a toast and finishes both
 * picker screens. A MainActivity is built first and destroyed at the end so that a home screen
 * exists while the pickers are open.
 */
package com.elteren.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.barcarpro.MainActivity;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarTypeTwoActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    /** The row texts of the screen's list, once the stub has answered */
    private String rows(ListView list) {
        // The stub answers asynchronously, so the adapter is polled for until it is set; reading
        // it earlier would throw a NullPointerException.
        TestBackend.await(() -> list.getAdapter() != null);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row must be a bare TextView for the cast to hold; texts are joined with ';', so
            // two rows read as "3系;X5;".
            rows.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void aModelThenAStyleIsNamedAtHomeAndBothScreensClose() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = new Intent().putExtra("markId", "2").putExtra("CarModel", "宝马");
        CarTypeTwoActivity models = Robolectric.buildActivity(CarTypeTwoActivity.class, start).setup().get();
        ListView list = models.findViewById(R.id.lv_carType);
        assertEquals("3系;X5;", rows(list));

        // The click goes to the row view returned by getView, so it exercises the adapter's own
        // click handler, not the list's item-click listener; row 1 is X5.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(models).getNextStartedActivity();
        assertEquals(CarTypeThreeActivity.class.getName(), next.getComponent().getClassName());
        CarTypeThreeActivity styles = Robolectric.buildActivity(CarTypeThreeActivity.class, next).setup().get();
        list = styles.findViewById(R.id.lv_carType);
        assertEquals("2016款 xDrive35i 典雅型;2016款 xDrive35i 领先型;", rows(list));

        list.getAdapter().getView(0, null, list).performClick();
        // The toast and finishes come from posted work, so the looper is idled before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Expected text is make, model and style joined by single spaces: "宝马", "X5" and the first
        // style.
        assertEquals("宝马 X5 2016款 xDrive35i 典雅型", ShadowToast.getTextOfLatestToast());
        assertTrue(styles.isFinishing());
        assertTrue(models.isFinishing());
        home.destroy();
    }
}
