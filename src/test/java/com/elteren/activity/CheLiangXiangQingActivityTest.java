/*
 * Tests the house detail screen and the order screen it leads to, and holds the helpers that other
 * activity tests import statically. house() reads a house from the raw resource file, open()
 * builds a screen from an intent carrying one serializable extra, and text() reads a TextView. The
 * order test checks the instalment sums, the add and remove buttons for the monthly service, and
 * that paying opens a web page.
 */
package com.elteren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.bean.BeanHouseInfo2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheLiangXiangQingActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    /** A house of the shipped data file */
    static <T> T house(Class<T> type, int index) {
        // The whole raw file is parsed as a JSON array on every call and element index is mapped
        // to the requested type, so an index past the end throws.
        JsonArray houses = new Gson().fromJson(new InputStreamReader(RuntimeEnvironment.getApplication()
                .getResources().openRawResource(R.raw.houses), StandardCharsets.UTF_8), JsonArray.class);
        return new Gson().fromJson(houses.get(index), type);
    }

    /**
     * The intent names the target class explicitly, so the built activity sees a component as it
     * would on a real start.
     */
    static <T extends Activity> T open(Class<T> screen, String key, Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertOpensOrder(Intent intent, BeanHouseInfo2 house) {
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        // Only houseName is compared, which is enough to show the house itself was passed on under
        // "info".
        assertEquals(house.houseName, ((BeanHouseInfo2) intent.getSerializableExtra("info")).houseName);
    }

    @Test
    public void detailsShowTheHouseAndBothButtonsOpenTheOrder() {
        BeanHouseInfo2 house = house(BeanHouseInfo2.class, 0);
        CheLiangXiangQingActivity screen = open(CheLiangXiangQingActivity.class, "info", house);
        assertEquals(house.houseName, text(screen, R.id.tv_houseName));
        assertEquals("2500元/月", text(screen, R.id.tv_housePrice));
        assertEquals("/6层", text(screen, R.id.tv_num2));

        // tv2 opens the order straight away.
        screen.findViewById(R.id.tv2).performClick();
        assertOpensOrder(shadowOf(screen).getNextStartedActivity(), house);

        screen.findViewById(R.id.tv1).performClick();
        // tv1 starts nothing by itself; it first shows a dialog, and the order opens only after
        // its confirm button and an idle looper.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensOrder(shadowOf(screen).getNextStartedActivity(), house);
    }

    @Test
    public void orderAddsTheMonthlyServiceAndPays() {
        BeanHouseInfo2 house = house(BeanHouseInfo2.class, 0);
        // The price is pinned to 3000 so the sums below are fixed: 150 is a twentieth of 3000,
        // each of three instalments is (3000 + 150) / 3 = 1050, and the total is 3150.
        house.money = "3000";
        OrderActivity order = open(OrderActivity.class, "info", house);
        assertEquals("150.0元", text(order, R.id.tv_lx));
        assertEquals("每期还款:1050.0元", text(order, R.id.tv_fq_money));
        assertEquals("三期等额本息还款总额:3150.0元", text(order, R.id.tv_money2));
        assertEquals("确认还款总额:3150.0元", text(order, R.id.btn_hk));

        // Two taps of the add button bring the service to 600 a month, and the total becomes 3150
        // + 600 = 3750.
        order.findViewById(R.id.iv_jia).performClick();
        order.findViewById(R.id.iv_jia).performClick();
        assertEquals("600元/月", text(order, R.id.tv_com_money));
        assertEquals("确认还款总额:3750.0元", text(order, R.id.btn_hk));
        // Three taps of the remove button after two adds take the count 2, 1, 0 and then leave it
        // at 0, showing it does not go below zero and the total returns to 3150.
        for (int i = 0; i < 3; i++) {
            order.findViewById(R.id.iv_jian).performClick();
        }
        assertEquals("0", text(order, R.id.tv_num));
        assertEquals("确认还款总额:3150.0元", text(order, R.id.btn_hk));

        order.findViewById(R.id.btn_hk).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(BaseH5Activity.class.getName(), pay.getComponent().getClassName());
        // The payment page is opened with id 6, and only the https scheme of its URL is checked.
        assertEquals(6, pay.getIntExtra("id", 0));
        WebView page = Robolectric.buildActivity(BaseH5Activity.class, pay).setup().get().findViewById(R.id.web);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));
    }
}
