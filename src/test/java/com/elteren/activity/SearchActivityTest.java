/*
 * Tests SearchActivity under Robolectric, with a MainActivity built for each test and destroyed
 * after it. A search must finish the search screen, and its result intent is read from the home
 * activity's shadow rather than the search screen's. The history is read straight from the
 * SEARCH_HISTORY table in the DBUtils database, and since it is written after the screen finishes,
 * checks on it await.
 */
package com.elteren.activity;

import android.database.Cursor;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elteren.TestBackend;
import com.elteren.barcarpro.MainActivity;
import com.elteren.utils.ConstantUtils;
import com.elteren.utils.DBUtils;
import com.smartvet.happyrent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Kept alive for the whole test, because searches start their result from it; destroyed in
     * tearDown.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() {
        TestBackend.get();
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        home.destroy();
    }

    private static List<String> history() {
        List<String> brands = new ArrayList<>();
        // Orders by id, so brands come back in insertion order, oldest first.
        Cursor cursor = DBUtils.getIntance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select brand from " + ConstantUtils.SEARCH_HISTORY + " order by id", null);
        while (cursor.moveToNext()) {
            brands.add(cursor.getString(0));
        }
        cursor.close();
        return brands;
    }

    private SearchActivity search(String brand) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.ed_search);
        field.setText(brand);
        // Fires the keyboard's search action on the field, as pressing search on the soft keyboard
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    private String opened() {
        // Runs posted main-thread work first, then reads the "carBrand" extra of the intent home
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home.get()).getNextStartedActivity().getStringExtra("carBrand");
    }

    @Test
    public void aTypedBrandIsSearchedAndKeptInTheHistoryAndAnEmptyOneIsRefused() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With the field empty the button shows a toast and the screen stays open.
        activity.findViewById(R.id.tv_change).performClick();
        assertEquals("请输入您要搜索的品牌", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        assertTrue(search("宝马").isFinishing());
        assertEquals("宝马", opened());
        TestBackend.await(() -> !history().isEmpty());
        assertEquals(List.of("宝马"), history());

        // A new search screen must show the kept history as one grid cell.
        GridView kept = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.gv_search);
        assertEquals(1, kept.getAdapter().getCount());
        assertEquals("宝马", ((TextView) kept.getAdapter().getView(0, null, kept)).getText().toString());
    }

    @Test
    public void aHotSearchTapSearchesItsBrand() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView hot = activity.findViewById(R.id.gv_hot);
        // Position 1 of the hot-search grid is expected to hold the brand asserted below.
        hot.performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals("宝马", opened());
        TestBackend.await(() -> history().contains("宝马"));
    }

    @Test
    public void theHistoryKeepsAtMostTen() {
        String[] brands = {"奥迪", "宝马", "奔驰", "别克", "丰田", "大众", "福特", "马自达", "路虎", "捷达"};
        for (int i = 0; i < brands.length; i++) {
            // The positional values(?, ?) need the table to have exactly two columns, id then
            // brand; ids 0 to 9 fill it to ten rows.
            DBUtils.getIntance(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                    "insert into " + ConstantUtils.SEARCH_HISTORY + " values(?, ?)", new Object[]{i, brands[i]});
        }
        search("沃尔沃");
        TestBackend.await(() -> history().contains("沃尔沃"));
        // After an eleventh brand, the new one is present and the row count stays at ten, so one
        // earlier row was dropped.
        assertEquals(10, history().size());
    }
}
