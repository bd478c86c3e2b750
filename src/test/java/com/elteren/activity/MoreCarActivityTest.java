/*
 * Opens the car list for one make and checks that it lists only that make's cars and that tapping
 * one shows its parameters on ConfigureMessActivity.
 */
package com.elteren.activity;

import android.content.Intent;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.bean.CarResponseListBean;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import widget.XListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreCarActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    private static String text(ConfigureMessActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBrandsCarsAndATapShowsTheParameters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreCarActivity.class)
                .putExtra("id", 2).putExtra("carBrand", "宝马");
        MoreCarActivity activity = Robolectric.buildActivity(MoreCarActivity.class, intent).setup().get();
        final XListView list = activity.findViewById(R.id.lv_collection);
        TestBackend.await(() -> list.getAdapter() != null);
        // The count is two cars plus two wrapper rows. The cars sit at positions 1 and 2, so the
        // others are at 0 and 3.
        assertEquals(2 + 2, list.getAdapter().getCount());
        for (int p = 1; p <= 2; p++) {
            assertEquals("宝马", ((CarResponseListBean) list.getItemAtPosition(p)).carBrand);
        }

        // Position 1 is the first car, and the detail screen is built from the recorded intent.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfigureMessActivity.class.getName(), next.getComponent().getClassName());
        ConfigureMessActivity detail = Robolectric.buildActivity(ConfigureMessActivity.class, next).setup().get();
        assertEquals("35.8万", text(detail, R.id.tv_carPrice));
        assertEquals("SUV", text(detail, R.id.tv_carType2));
        assertEquals("自动", text(detail, R.id.tv_carBsx));
        assertEquals("国5", text(detail, R.id.tv_carPfbz));
        assertEquals("是", text(detail, R.id.tv_carWlzy));
    }
}
