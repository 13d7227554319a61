/*
 * Drives the three skin grids and SkinDetailActivity under Robolectric. open taps a home button,
 * builds SkinsActivity from the intent that tap started, and waits for the grid's first cell. The
 * tests check that each button leads to its own document and banner and that a one-skin document
 * works. They also check that tapping a skin fills the detail, and that the get button does
 * nothing without billing.
 */
package com.dalbevik.gamefre.ui;

import static com.dalbevik.gamefre.TestSupport.idleUntil;
import static com.dalbevik.gamefre.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.SkinDetailActivity;
import com.dalbevik.gamefre.TestSupport;
import com.dalbevik.gamefre.orgx.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {

    @BeforeClass
    public static void serveContent() throws Exception {
        TestSupport.serveContent();
    }

    /** Taps the home button and opens the skins screen that it asks for, with its grid loaded. */
    private static SkinsActivity open(int button) throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(button).performClick();
        // The home screen builds this intent, so its extras decide which document and banner the
        // grid shows.
        SkinsActivity skins = Robolectric.buildActivity(SkinsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A bound first cell means the document was fetched and parsed.
        assertTrue(idleUntil(() -> cell(skins, 0) != null));
        return skins;
    }

    private static View cell(SkinsActivity skins, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) skins.findViewById(R.id.id_rcv_skin)).findViewHolderForAdapterPosition(position);
        // Returns null rather than throwing while the cell is not yet bound, so the result can be
        // polled.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void eachGridLoadsItsOwnDocumentAndBanner() throws Exception {
        // The three buttons, in the same order as the expected first cells and banner colours.
        int[] buttons = {R.id.id_btn_boy_skin, R.id.id_btn_girl_skin, R.id.id_bigsale_robux};
        // Each pair is the first skin's title and price text as its document gives them.
        String[][] firstCells = {{"Knight", "250"}, {"Fairy", "300"}, {"Pirate", "99"}};
        int[] banners = {0x1E88E5, 0xEC407A, 0xFDD835};
        for (int i = 0; i < buttons.length; i++) {
            SkinsActivity skins = open(buttons[i]);
            View first = cell(skins, 0);
            assertEquals(firstCells[i][0], text(first, R.id.id_tv_title));
            assertEquals(firstCells[i][1], text(first, R.id.id_txt_price));
            assertEquals(2, ((RecyclerView) skins.findViewById(R.id.id_rcv_skin)).getAdapter().getItemCount());
            assertTrue(shows((ImageView) skins.findViewById(R.id.id_banner_skin), banners[i]));
        }
    }

    @Test
    public void aGridOfOneSkinStillShows() throws Exception {
        // The list sits under the boy key; include may be empty but must be present.
        TestSupport.answer(Utils.PATH_SKINS_BOY, "{\"boy\": [{\"title\": \"Solo\", \"owner\": \"One Dev\", \"type\": \"Outfit\", \"icon\": \"img/skin1.png\", \"description\": \"Alone.\", \"include\": [], \"price\": \"10\"}]}");
        try {
            SkinsActivity skins = open(R.id.id_btn_boy_skin);
            assertEquals(1, ((RecyclerView) skins.findViewById(R.id.id_rcv_skin)).getAdapter().getItemCount());
            assertEquals("Solo", text(cell(skins, 0), R.id.id_tv_title));
        } finally {
            // Resetting with null lets later tests fetch the real boy document.
            TestSupport.answer(null, null);
        }
    }

    @Test
    public void tappingASkinOpensItsDetail() throws Exception {
        SkinsActivity skins = open(R.id.id_btn_girl_skin);
        // Taps the image of the second skin in the girl grid.
        cell(skins, 1).findViewById(R.id.id_img_icon).performClick();

        Intent intent = shadowOf(skins).getNextStartedActivity();
        assertEquals(SkinDetailActivity.class.getName(), intent.getComponent().getClassName());
        SkinDetailActivity detail = Robolectric.buildActivity(SkinDetailActivity.class, intent).setup().get();
        View root = detail.findViewById(android.R.id.content);
        assertEquals("Pop Star", text(root, R.id.id_title_detail));
        assertEquals("By Stage Lights", text(root, R.id.id_owner_detail));
        assertEquals("Outfit", text(root, R.id.id_type_detail));
        assertEquals("A jacket and a mic.", text(root, R.id.id_des_detail));
        RecyclerView included = detail.findViewById(R.id.id_include_detail_skin);
        // The included images fill in asynchronously, so the test waits until three children are
        // laid out.
        assertTrue(idleUntil(() -> included.getChildCount() == 3));
        // The icon, img/skin1.png, comes from the content server.
        assertTrue(shows((ImageView) detail.findViewById(R.id.id_icon_detail), 0x6D4C41));
    }

    @Test
    public void getButtonUnpaidOpensNothing() throws Exception {
        SkinsActivity skins = open(R.id.id_btn_boy_skin);
        cell(skins, 0).findViewById(R.id.id_img_icon).performClick();
        // Opens the first boy skin's detail from the intent its tap started.
        SkinDetailActivity detail = Robolectric.buildActivity(SkinDetailActivity.class, shadowOf(skins).getNextStartedActivity()).setup().get();

        detail.findViewById(R.id.id_btn_get_skin).performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so an unpaid tap leads to no further screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
