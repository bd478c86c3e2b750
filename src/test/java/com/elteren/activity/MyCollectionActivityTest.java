/*
 * Checks the collection screen against the stub list of collected car ids. open() logs a phone in,
 * adds the given ids to that user's list before the screen is built, and returns the same list.
 * Because the list is returned, a test can see the screen's cancel change the stub. The cases
 * cover tapping a car, calling it, cancelling it, and an empty collection.
 */
package com.elteren.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.bean.BeanCollectionList;
import com.smartvet.happyrent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stub.ListApi;
import widget.XListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private MyCollectionActivity activity;

    @Before
    public void setUp() {
        TestBackend.get();
    }

    private List<String> open(String phone, String... carids) {
        // The login result selects the user's list in ListApi; the ids are added before the
        // activity is built, so its first load already sees them.
        List<String> collected = ListApi.of(TestBackend.login(phone)).collected;
        collected.addAll(Arrays.asList(carids));
        activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        return collected;
    }

    @Test
    public void showsTheCollectedCarsAndATapOpensTheirParameters() {
        open("13810000011", "1", "4");
        final XListView list = activity.findViewById(R.id.lv_collection);
        TestBackend.await(() -> list.getAdapter() != null);
        // Two collected cars plus two wrapper rows; the cars are at positions 1 and 2.
        assertEquals(2 + 2, list.getAdapter().getCount());
        // Position 2 is the second id, "4", which the stub shows as 奥迪 at 29.8万.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("奥迪", ((TextView) row.findViewById(R.id.tv_brand)).getText().toString());
        assertEquals("29.8万", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfigureMessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", ((BeanCollectionList) next.getSerializableExtra("carDetial")).carid);
    }

    @Test
    public void contactCallsTheCarsNumberAndCancelRemovesIt() {
        List<String> collected = open("13810000012", "1", "4");
        final XListView list = activity.findViewById(R.id.lv_collection);
        TestBackend.await(() -> list.getAdapter() != null);
        // The row is made by getView rather than taken from the laid-out list, so clicks on its
        // children run the adapter's handlers directly.
        View row = list.getAdapter().getView(1, null, list);

        row.findViewById(R.id.tv_call).performClick();
        // The call starts only after the dialog is confirmed, and it is an ACTION_CALL with a tel:
        // URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-555-0110", call.getDataString());

        row.findViewById(R.id.tv_cancel).performClick();
        // Cancel removes car "1" asynchronously, so the wait is for one car plus the two wrapper
        // rows.
        TestBackend.await(() -> list.getAdapter().getCount() == 1 + 2);
        assertEquals("奥迪", ((BeanCollectionList) list.getItemAtPosition(1)).carBrand);
        // The stub's own list is what shrank, leaving only "4".
        assertEquals(Arrays.asList("4"), collected);
    }

    @Test
    public void withNoCollectionTheNoDataImageShows() {
        // With no ids added, the empty-state image is expected once loading ends; the wait itself
        // is the assertion.
        open("13810000013");
        TestBackend.await(() -> activity.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
    }
}
