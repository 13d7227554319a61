/*
 * Drives MainActivity under Robolectric against the local content server. It checks that the four
 * lists load their documents and that a one-game document works. It checks that an offline start
 * shows labels and a toast, then restarts the screen when the network returns. It also checks that
 * taps open DetailGameHome with the right extras and images. Tests that replace a document through
 * TestSupport.answer restore it in finally, because the replacement is process-wide.
 */
package com.dalbevik.gamefre.ui;

import static com.dalbevik.gamefre.TestSupport.idleUntil;
import static com.dalbevik.gamefre.TestSupport.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.TestSupport;
import com.dalbevik.gamefre.orgx.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The four home lists, in the same order as the expected first titles.
     */
    private static final int[] LISTS = {R.id.id_rcv_recomend, R.id.id_rcv_collector, R.id.id_rcv_fighting, R.id.id_rcv_tycoon};

    @BeforeClass
    public static void serveContent() throws Exception {
        TestSupport.serveContent();
    }

    /**
     * Waits until every list has bound a cell at position 0. That only happens after its document
     * has been fetched and parsed and the list has an adapter. The test fails if this takes longer
     * than ten seconds.
     */
    private static MainActivity startLoaded() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(idleUntil(() -> {
            for (int id : LISTS) {
                if (((RecyclerView) activity.findViewById(id)).findViewHolderForAdapterPosition(0) == null) {
                    return false;
                }
            }
            return true;
        }));
        return activity;
    }

    /**
     * Works only for positions already bound; an unbound position gives a null holder and this
     * throws.
     */
    private static View cell(MainActivity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void fourListsFilledFromContentServer() throws Exception {
        MainActivity activity = startLoaded();
        // The first title in each document, one per list in LISTS order.
        String[] firstTitles = {"Space Station Tycoon", "Hat Hunters", "Sword Arena", "Pizza Factory"};
        for (int i = 0; i < LISTS.length; i++) {
            // Every list document holds exactly two games.
            assertEquals(2, ((RecyclerView) activity.findViewById(LISTS[i])).getAdapter().getItemCount());
            assertEquals(firstTitles[i], text(cell(activity, LISTS[i], 0), R.id.id_tv_title));
        }
        // While online, the no-internet label stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.id_no_internet_recomend).getVisibility());
    }

    @Test
    public void aListOfOneGameStillShows() throws Exception {
        // The replacement is the whole document: the list sits under the recommend key and must be
        // an array of complete game objects.
        TestSupport.answer(Utils.PATH_RECOMMEND, "{\"recommend\": [{\"title\": \"Solo Quest\", \"owner\": \"One Dev\", \"scr\": [\"img/game1.png\"], \"description\": \"Alone.\"}]}");
        try {
            MainActivity activity = startLoaded();
            assertEquals(1, ((RecyclerView) activity.findViewById(R.id.id_rcv_recomend)).getAdapter().getItemCount());
            assertEquals("Solo Quest", text(cell(activity, R.id.id_rcv_recomend, 0), R.id.id_tv_title));
        } finally {
            // Resetting with null removes the default cache, so later tests fetch the real
            // document.
            TestSupport.answer(null, null);
        }
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, ConnectionDetector.isInternetAvailable returns false for the
        // next screen that asks.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Sends the broadcast of a connected network, as the system does when one comes back. */
    private static void connect(MainActivity activity) {
        // Describes a Wi-Fi network marked available and connected, as the broadcast's extra
        // needs.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connected));
        // Idling runs the receivers the broadcast reached before the test looks at the result.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void offlineShowsLabelsAndRestartsWhenConnected() throws Exception {
        goOffline();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Each list has its own label, and all four must be shown.
        for (int id : new int[] {R.id.id_no_internet_recomend, R.id.id_no_internet_collector, R.id.id_no_internet_fighting, R.id.id_no_internet_tycoon}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals("No internet connection, please turn on! ", ShadowToast.getTextOfLatestToast());

        connect(activity);

        // Reconnecting finishes this screen and starts a new MainActivity in its place.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineRestartsWhenConnectedAfterLeavingAndReturning() throws Exception {
        goOffline();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Leaves the screen and returns through the whole lifecycle before the network comes back.
        controller.pause().stop().restart().start().resume();
        connect(controller.get());

        assertTrue(controller.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so null here shows that exactly one new
        // screen was started.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void tappingAGameOpensItsDetail() throws Exception {
        MainActivity activity = startLoaded();
        // Taps the second game of the fighting list; the image is the tap target, not the whole
        // cell.
        cell(activity, R.id.id_rcv_fighting, 1).findViewById(R.id.id_img_icon).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailGameHome.class.getName(), intent.getComponent().getClassName());
        // An empty key_id marks a list game, whose scr names are relative to the content server.
        assertEquals("", intent.getStringExtra("key_id"));
        assertEquals("Ninja Clash", intent.getStringExtra("key_title"));
        assertEquals("Shadow Team", intent.getStringExtra("key_owner"));
        assertArrayEquals(new String[] {"img/game2.png"}, intent.getStringArrayExtra("key_scr"));
        assertEquals("Team fights on rooftops.", intent.getStringExtra("key_des"));

        // Builds the detail screen from the captured intent, as the system would when starting it.
        DetailGameHome detail = Robolectric.buildActivity(DetailGameHome.class, intent).setup().get();
        View root = detail.findViewById(android.R.id.content);
        assertEquals("Ninja Clash", text(root, R.id.id_title_detail));
        assertEquals("By Shadow Team", text(root, R.id.id_owner_detail));
        assertEquals("Team fights on rooftops.", text(root, R.id.id_des_detail));
        LinearLayout images = detail.findViewById(R.id.id_scr_detail);
        assertEquals(1, images.getChildCount());
        // The colour check proves the image loaded from the address built from its name, not just
        // the placeholder.
        assertTrue(shows((ImageView) images.getChildAt(0), 0x00838F));
    }

    @Test
    public void freeItemsButtonOpensTheFiveBundledImages() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This button starts DetailGameHome directly, with no document to load first.
        activity.findViewById(R.id.id_btn_free_items).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("free", intent.getStringExtra("key_id"));
        DetailGameHome detail = Robolectric.buildActivity(DetailGameHome.class, intent).setup().get();
        assertEquals("Free Items Game!", text(detail.findViewById(android.R.id.content), R.id.id_title_detail));
        LinearLayout images = detail.findViewById(R.id.id_scr_detail);
        // One expected colour per image, in the order the images are added to the row.
        int[] colours = {0xE53935, 0x43A047, 0x1E88E5, 0x00ACC1, 0xFB8C00};
        assertEquals(colours.length, images.getChildCount());
        for (int i = 0; i < colours.length; i++) {
            assertTrue(shows((ImageView) images.getChildAt(i), colours[i]));
        }
    }
}
