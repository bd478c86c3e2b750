/*
 * Builds ZhangDanXiangQingActivity from an intent carrying three bills, the tapped position 1 and
 * the overdue tag. It checks that the pager holds three pages and opens on the tapped one. That
 * page must show the bill's amount, due date and kind.
 */
package com.elteren.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.adapter.ZhangDanXiangQingAdapter;
import com.elteren.bean.ZhangDanResponseBean;
import com.elteren.fragment.ZhangDanFragment;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhangDanXiangQingActivityTest {
    /**
     * Base due time in epoch milliseconds; each bill adds one 30-day step to it.
     */
    private static final long MARCH_15_2024_NOON_UTC = 1710504000000L;

    @Before
    public void setUp() {
        TestBackend.get();
    }

    @Test
    public void pagerOpensOnTheTappedBill() {
        ArrayList<ZhangDanResponseBean> datas = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ZhangDanResponseBean bean = new ZhangDanResponseBean();
            bean.period = (i + 1) + "/3";
            bean.amount = (1000 + i) + ".00";
            // A 30-day step is 2,592,000,000 ms, above int's 2,147,483,647. The 30L makes the
            // whole product long, and the third bill adds 5,184,000,000.
            bean.dueDate = MARCH_15_2024_NOON_UTC + i * 30L * 24 * 60 * 60 * 1000;
            bean.purpose = "房屋租金";
            datas.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhangDanXiangQingActivity.class)
                .putExtra("datas", datas).putExtra("pos", 1).putExtra("tag", ZhangDanFragment.TAG_YUQI);
        ZhangDanXiangQingActivity activity = Robolectric.buildActivity(ZhangDanXiangQingActivity.class, intent).setup().get();
        // Lets the pager create its fragment pages before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.vp_bill);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View page = ((ZhangDanXiangQingAdapter) pager.getAdapter()).getItem(1).getView();
        // Bill 1 was given amount "1001.00"; the page adds the currency suffix.
        assertEquals("1001.00元", ((TextView) page.findViewById(R.id.tv_amount)).getText().toString());
        // The expected date is the base plus one 30-day step, printed as year-month-day after a
        // label.
        assertEquals("还款日：2024-04-14", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
        // The kind text follows from the TAG_YUQI tag passed in the intent.
        assertEquals("逾期", ((TextView) page.findViewById(R.id.tv_kind)).getText().toString());
    }
}
