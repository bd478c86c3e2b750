/*
 * Tests SignListActivity rows against the per-user lists that ListApi keeps. open logs in, builds
 * the activity, waits for the adapter and checks that it holds every offer plus two extra
 * positions. Signing a row goes through a dialog and must start BankActivity with the row's bid
 * and the contract picture stored for that bid. Refusing a row must remove it and record its bid
 * in refused.
 */
package com.elteren.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.bean.BeanBusinessData;
import com.google.gson.JsonObject;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.ListApi;
import widget.XListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignListActivityTest {
    private SignListActivity activity;
    private XListView list;
    /**
     * The user's backend lists, read for expected values and changed by the refusal test.
     */
    private ListApi.Lists lists;

    @Before
    public void setUp() {
        TestBackend.get();
    }

    private void open(String phone) {
        lists = ListApi.of(TestBackend.login(phone));
        activity = Robolectric.buildActivity(SignListActivity.class).setup().get();
        list = activity.findViewById(R.id.lv_signList);
        TestBackend.await(() -> list.getAdapter() != null);
        assertEquals(lists.offers.size() + 2, list.getAdapter().getCount());
    }

    @Test
    public void signingARowOpensTheBankWithItsBid() {
        open("13810000021");
        // Position 1 holds the first offer.
        BeanBusinessData row = (BeanBusinessData) list.getItemAtPosition(1);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_sign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("车牌号：" + row.licensePlate, ((TextView) dialog.findViewById(R.id.tv_cph)).getText().toString());
        dialog.findViewById(R.id.tv_yes).performClick();

        // BankActivity starts only after a backend reply, so the await peeks without taking the
        // intent, and the next line takes it.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(row.bid, bank.getStringExtra("bid"));
        // contracts maps each bid to the value sent as "pic".
        assertEquals(lists.contracts.get(row.bid), bank.getStringExtra("pic"));
    }

    @Test
    public void refusingARowRemovesItAndARefreshWithNoneLeftEmptiesTheList() {
        open("13810000022");
        final int count = list.getAdapter().getCount();
        BeanBusinessData row = (BeanBusinessData) list.getItemAtPosition(2);
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_refuse).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();

        // The refused row disappears and the count drops by one.
        TestBackend.await(() -> list.getAdapter().getCount() == count - 1);
        assertTrue(lists.refused.contains(row.bid));

        // Marks every offer refused at the backend, so the next load returns none.
        for (JsonObject offer : lists.offers) {
            lists.refused.add(offer.get("bid").getAsString());
        }
        // Measured while rows still exist, before the header click empties the list.
        float secondRow = list.getChildAt(2).getTop() + 1;
        list.getAdapter().getView(0, null, list).performClick();
        // The no-data image becomes visible once the reload comes back empty.
        TestBackend.await(() -> activity.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        NewMessActivityTest.tap(list, secondRow);
    }
}
