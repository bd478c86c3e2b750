/*
 * Drives NewMessActivity under Robolectric against TestBackend. Each test logs a phone in, builds
 * the activity and waits for its XListView to get an adapter. It then clicks rows or the list's
 * end views and checks adapter counts, row titles and started intents. The adapter holds two
 * positions that are not messages, position 0 and the last one, so message n shows at position n +
 * 1. The activity and list fields are set by open, so each test calls it first.
 */
package com.elteren.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.barcarpro.MainActivity;
import com.elteren.bean.BeanMsg;
import com.google.gson.JsonObject;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.ListApi;
import widget.XListView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMessActivityTest {
    /**
     * Set by open and shared with title and the test bodies.
     */
    private NewMessActivity activity;
    private XListView list;

    @Before
    public void setUp() {
        // Fetches the shared TestBackend at the start of every test, ahead of any login or
        // activity build.
        TestBackend.get();
    }

    /**
     * Takes the user's full message list from ListApi before the activity loads, so tests can
     * compare rows with it. The await covers the adapter still being unset when setup returns.
     */
    private List<JsonObject> open(String phone) {
        List<JsonObject> messages = ListApi.of(TestBackend.login(phone)).messages;
        activity = Robolectric.buildActivity(NewMessActivity.class).setup().get();
        list = activity.findViewById(R.id.lv_msg);
        TestBackend.await(() -> list.getAdapter() != null);
        return messages;
    }

    /** Taps the list at that height, as a finger would */
    static void tap(ListView list, float y) {
        // Sends a down and then an up at x = 1 and the given y, with zero times and meta state,
        // the pair ListView reads as one tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
        }
    }

    /**
     * Builds a fresh row view for the position and reads its title, so it does not depend on what
     * is on screen.
     */
    private String title(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_msgTitle)).getText().toString();
    }

    @Test
    public void listsTheMessagesLoadMoreAppendsTheNextPageAndRefreshReloadsTheFirst() {
        final List<JsonObject> messages = open("13810000001");
        final ListAdapter adapter = list.getAdapter();
        // The first page gives 10 messages plus the two extra positions.
        assertEquals(10 + 2, adapter.getCount());
        assertEquals(messages.get(0).get("title").getAsString(), title(1));

        // Clicking the last position's view loads the next page. The count must reach every
        // message plus two, so the user's messages must fit in two pages; message 10 then sits at
        // position 11.
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        TestBackend.await(() -> adapter.getCount() == messages.size() + 2);
        assertEquals(messages.get(10).get("title").getAsString(), title(11));

        // Measured before the refresh, one pixel below the top of the third child, so the later
        // tap lands inside a row.
        float secondRow = list.getChildAt(2).getTop() + 1;
        adapter.getView(0, null, list).performClick();
        tap(list, secondRow);
        // Refresh goes back to the first page only, so the count drops back to 12.
        TestBackend.await(() -> adapter.getCount() == 10 + 2);
        assertEquals(messages.get(0).get("title").getAsString(), title(1));
    }

    @Test
    public void aSigningMessageOpensTheSignListAndABillMessageTheBill() {
        open("13810000002");
        int sign = 0, bill = 0;
        // Walks from the last message down to position 1, so each index ends on the lowest
        // matching position. For types 5, 3, 1, 4 at positions 1 to 4, sign becomes 2 and bill
        // becomes 1. The user must have both kinds, or the index stays 0.
        for (int p = list.getAdapter().getCount() - 2; p > 0; p--) {
            int type = Integer.parseInt(((BeanMsg) list.getItemAtPosition(p)).msgtype);
            if (type == 3) {
                sign = p;
            } else if (type >= 4) {
                bill = p;
            }
        }
        list.performItemClick(null, sign, sign);
        assertEquals(SignListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.performItemClick(null, bill, bill);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), next.getComponent().getClassName());
        // The bill screen gets the whole BeanMsg as the serializable extra "rbid", compared here
        // by title.
        assertEquals(((BeanMsg) list.getItemAtPosition(bill)).title, ((BeanMsg) next.getSerializableExtra("rbid")).title);
    }

    @Test
    public void aServiceMessageCallsOnlyOnceTheCallGrantThatHomeAsksForIsGiven() {
        open("13810000003");
        int service = 1;
        // Scans from position 1 to the first message whose type is 2 or less.
        while (Integer.parseInt(((BeanMsg) list.getItemAtPosition(service)).msgtype) > 2) {
            service++;
        }
        list.performItemClick(null, service, service);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Confirming without the call permission starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Building MainActivity must request exactly CALL_PHONE. Home is destroyed before the
        // grant, and the retry must then start ACTION_CALL with the service number.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(home.get()).getLastRequestedPermission().requestedPermissions);
        home.destroy();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.performItemClick(null, service, service);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0100", call.getDataString());
    }
}
