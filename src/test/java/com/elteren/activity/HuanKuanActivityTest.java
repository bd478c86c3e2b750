/*
 * Checks the repayment screen's two bill pages: overdue and unpaid. open() logs in a phone and
 * waits until both fragments show an adapter-backed list. list() finds a page's ListView among the
 * attached fragments. The first test derives the expected pages straight from the stub's bill
 * file, so it follows that data rather than fixed periods. Each test logs in a different phone
 * number.
 */
package com.elteren.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.elteren.TestBackend;
import com.elteren.bean.ZhangDanResponseBean;
import com.elteren.fragment.WeiHuanKuanZhangDanFragment;
import com.elteren.fragment.YuQiZhangDanFragment;
import com.elteren.fragment.ZhangDanFragment;
import com.elteren.utils.SpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuanKuanActivityTest {

    @Before
    public void setUp() {
        TestBackend.get();
    }

    private static HuanKuanActivity open(String phone) {
        TestBackend.login(phone);
        final HuanKuanActivity activity = Robolectric.buildActivity(HuanKuanActivity.class).setup().get();
        // Both lists are filled asynchronously and separately, so the wait covers both.
        TestBackend.await(() -> list(activity, YuQiZhangDanFragment.class) != null
                && list(activity, WeiHuanKuanZhangDanFragment.class) != null);
        return activity;
    }

    /** The page's bill list, once its bills have come */
    private static ListView list(HuanKuanActivity activity, Class<?> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment without a view is passed over, so a page that is not yet created gives
            // null and the wait above keeps polling.
            if (page.isInstance(f) && f.getView() != null) {
                ListView lv = f.getView().findViewById(R.id.lv_bill);
                // An adapter that is still null also answers null, so callers see a list only once
                // its bills have come.
                return lv.getAdapter() == null ? null : lv;
            }
        }
        return null;
    }

    private static List<String> periods(ListView lv) {
        List<String> periods = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            periods.add(((ZhangDanResponseBean) lv.getAdapter().getItem(i)).period);
        }
        return periods;
    }

    @Test
    public void eachPageListsOnlyItsUnpaidBills() {
        HuanKuanActivity activity = open("13840000001");
        List<String> overdue = new ArrayList<>();
        List<String> unpaid = new ArrayList<>();
        for (JsonElement e : StubBackend.data("/stub/bills.json").getAsJsonArray()) {
            JsonObject bill = e.getAsJsonObject();
            // Paid bills are left out of both pages. An unpaid bill with dueDays -3 counts as
            // overdue, while one with dueDays 0 is unpaid, since only negative values count.
            if (!bill.get("paid").getAsBoolean()) {
                (bill.get("dueDays").getAsInt() < 0 ? overdue : unpaid).add(bill.get("period").getAsString());
            }
        }
        assertEquals(overdue, periods(list(activity, YuQiZhangDanFragment.class)));
        assertEquals(unpaid, periods(list(activity, WeiHuanKuanZhangDanFragment.class)));
    }

    @Test
    public void unpaidTabShowsItsPageAndMovesTheIndicator() {
        HuanKuanActivity activity = open("13840000002");
        activity.findViewById(R.id.rl_weihuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The unpaid tab is page 1 of the pager, and only its indicator stays visible.
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_hkfg)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_weihuan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v_yuqi).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingABillOpensItsDetailsWithTheList() {
        HuanKuanActivity activity = open("13840000003");
        ListView lv = list(activity, WeiHuanKuanZhangDanFragment.class);
        // Position 1 is clicked, and the same number is expected back as the pos extra.
        lv.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZhangDanXiangQingActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<ZhangDanResponseBean> datas = (ArrayList<ZhangDanResponseBean>) next.getSerializableExtra("datas");
        List<String> sent = new ArrayList<>();
        for (ZhangDanResponseBean bean : datas) {
            sent.add(bean.period);
        }
        // The whole page list is sent along, in the same order, not just the tapped bill.
        assertEquals(periods(lv), sent);
        assertEquals(1, next.getIntExtra("pos", -1));
        assertEquals(ZhangDanFragment.TAG_WEIHUAN, next.getIntExtra("tag", -1));
    }

    @Test
    public void loggedOutShowsTheServersRefusal() {
        // Clearing preferences logs the user out, so the request reaches the stub without a user
        // and its refusal text is shown as a toast.
        SpUtils.clear(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(HuanKuanActivity.class).setup();
        // The toast comes after an asynchronous reply, so it is waited for before its text is
        // compared.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在，请先登录", ShadowToast.getTextOfLatestToast());
    }
}
