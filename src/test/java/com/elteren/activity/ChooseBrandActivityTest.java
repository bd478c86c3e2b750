/*
 * Checks the make picker: its list grouped under letters, the side bar that jumps to a letter, the
 * grid-height helper, and the two ways back to the home screen. setUp builds a home MainActivity
 * before the picker and waits for the stub's list. tearDown destroys home. Choices are read as
 * intents started by home, not by the picker, and each must open MoreCarActivity with id 2.
 */
package com.elteren.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.barcarpro.MainActivity;
import com.elteren.view.SideBar;
import com.smartvet.happyrent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseBrandActivityTest {
    private ActivityController<MainActivity> home;
    private ChooseBrandActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        TestBackend.get();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        activity = Robolectric.buildActivity(ChooseBrandActivity.class).setup().get();
        list = activity.findViewById(R.id.navigation_lv);
        TestBackend.await(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        home.destroy();
    }

    private String row(int position, int id) {
        TextView view = list.getAdapter().getView(position, null, list).findViewById(id);
        // A hidden letter view reads as empty, so only the first row of each letter group shows
        // its letter.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** Touches the side bar at the letter; answers the list's first shown row */
    private int touch(int action, String letter) {
        SideBar bar = activity.findViewById(R.id.navigation_sb);
        // The touch lands in the vertical middle of the letter's slot: with index i among n
        // letters, y = height × (i + 0.5) / n, so "A" at index 0 falls at half of one slot's
        // height.
        float y = bar.getHeight() * (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f) / SideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return list.getFirstVisiblePosition();
    }

    private Intent homeOpened() {
        // The picker hands its choice to home through posted work, so the looper is idled before
        // home's started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MoreCarActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
        return intent;
    }

    @Test
    public void listsTheMakesUnderTheirLettersAndTheSideBarMovesToALetter() {
        ListAdapter adapter = list.getAdapter();
        assertEquals(9, adapter.getCount());
        StringBuilder rows = new StringBuilder();
        // Row 0 is skipped and the other eight are read, giving letter then name for each.
        for (int i = 1; i < adapter.getCount(); i++) {
            rows.append(row(i, R.id.tv_letter)).append(row(i, R.id.tv_name)).append(' ');
        }
        assertEquals("A奥迪 B宝马 奔驰 别克 D大众 F丰田 福特 M马自达 ", rows.toString());

        TextView shown = activity.findViewById(R.id.dialog);
        assertEquals(1, touch(MotionEvent.ACTION_DOWN, "A"));
        assertEquals("A", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The list has no C make, and the test expects the position to stay at 1, where the A
        // touch left it.
        assertEquals(1, touch(MotionEvent.ACTION_MOVE, "C"));
        assertEquals(2, touch(MotionEvent.ACTION_MOVE, "B"));
        // Lifting the finger hides the letter bubble again.
        touch(MotionEvent.ACTION_UP, "B");
        assertNotEquals(View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void aGridOfAGridViewSubclassIsSizedAsAPlainOne() {
        GridView plain = activity.findViewById(R.id.gv_sh);
        // The empty braces make an anonymous subclass, which is the case under test; it copies the
        // plain grid's spacing and adapter and is given 5 columns and empty layout params for the
        // helper to write a height into.
        GridView derived = new GridView(activity) {
        };
        derived.setNumColumns(5);
        derived.setVerticalSpacing(plain.getVerticalSpacing());
        derived.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        derived.setAdapter(plain.getAdapter());
        activity.setGridViewHeightBasedOnChildren(derived);
        assertEquals(plain.getLayoutParams().height, derived.getLayoutParams().height);
    }

    @Test
    public void aTappedMakeOpensItsCarsAtHome() {
        // Position 2 is 宝马, since position 1 holds 奥迪.
        list.performItemClick(null, 2, 2);
        assertTrue(activity.isFinishing());
        assertEquals("宝马", homeOpened().getStringExtra("carBrand"));
    }

    @Test
    public void noLimitOpensEveryBrandsCarsAtHome() {
        activity.findViewById(R.id.rl_buxian).performClick();
        assertTrue(activity.isFinishing());
        // No limit sends no carBrand extra at all, not an empty one.
        assertFalse(homeOpened().hasExtra("carBrand"));
    }
}
