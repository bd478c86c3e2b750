/*
 * Follows the launch path. IndexActivity, after one second of main-looper time, starts
 * MainActivity and finishes. MainActivity is then built from that same intent and must list seven
 * houses. Clicking one must start CheLiangXiangQingActivity with the house as the serializable
 * "info" extra.
 */
package com.elteren.barcarpro;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.elteren.TestBackend;
import com.elteren.activity.CheLiangXiangQingActivity;
import com.elteren.activity.IndexActivity;
import com.elteren.bean.BeanHouseInfo2;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void splashOpensHomeWhoseHousesOpenTheirDetail() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Moves the paused main-looper clock on by one second, so a delayed start from the splash
        // runs only if its delay is at most that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = shadowOf(index).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(index.isFinishing());

        // Built from the captured intent, so any extras the splash set reach MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        ListView houses = main.findViewById(R.id.lv_houses);
        assertEquals(7, houses.getAdapter().getCount());

        // Position 2 is expected to hold the house with id "2".
        shadowOf(houses).performItemClick(2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CheLiangXiangQingActivity.class.getName(), detail.getComponent().getClassName());
        BeanHouseInfo2 house = (BeanHouseInfo2) detail.getSerializableExtra("info");
        assertEquals("2", house.houseId);
        assertEquals("学府小区", house.houseName);
        assertEquals("3200", house.money);
        // unregisters from EventBus, which outlives the test
        controller.destroy();
    }
}
