/*
 * Launches the guide screen from the home button, pages forward from 1 to 5 and back to 1, and
 * checks every page after each click. It then presses close and expects the activity to be
 * finishing.
 */
package com.dalbevik.gamefre.ui.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    /**
     * Indexed by page minus one, so page 3 expects Fragment3.
     */
    private static final Class<?>[] PAGES = {Fragment1.class, Fragment2.class, Fragment3.class, Fragment4.class, Fragment5.class};

    /**
     * Idles the main looper first so the fragment transaction started by the click has run. It
     * then checks the fragment class, its "Page n" text and the "n/5" counter. Previous is hidden
     * only on page 1, and next only on page 5.
     */
    private static void assertPage(GuidesActivity guides, int page) {
        shadowOf(guides.getMainLooper()).idle();
        Fragment shown = guides.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(PAGES[page - 1], shown.getClass());
        assertEquals("Page " + page, ((TextView) shown.getView()).getText().toString());
        assertEquals(page + "/5", ((TextView) guides.findViewById(R.id.pos_page)).getText().toString());
        assertEquals(page == 1 ? View.INVISIBLE : View.VISIBLE, guides.findViewById(R.id.btn_pre).getVisibility());
        assertEquals(page == 5 ? View.INVISIBLE : View.VISIBLE, guides.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void nextAndPreviousWalkTheFivePagesAndCloseEnds() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.id_btn_guide).performClick();
        GuidesActivity guides = Robolectric.buildActivity(GuidesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        assertPage(guides, 1);
        // Forward from 2 to 5, then backward from 4 to 1, so every page is reached from both
        // neighbours where it has them, including both ends.
        for (int page = 2; page <= 5; page++) {
            guides.findViewById(R.id.btn_next).performClick();
            assertPage(guides, page);
        }
        for (int page = 4; page >= 1; page--) {
            guides.findViewById(R.id.btn_pre).performClick();
            assertPage(guides, page);
        }

        guides.findViewById(R.id.btn_close).performClick();
        // isFinishing shows that close called finish without the activity having to be destroyed.
        assertTrue(guides.isFinishing());
    }
}
