/*
 * Opens the wallpaper screen from the home activity, clicks the second of three list items to open
 * a preview dialog, and presses its set button. It then checks the toast and the system bitmap
 * held by the WallpaperManager shadow, and closes the dialog with back.
 */
package com.dalbevik.gamefre.ui;

import static com.dalbevik.gamefre.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevik.gamefre.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @Test
    public void previewSetsTheDeviceWallpaperAndBackCloses() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.id_btn_wallpapers).performClick();
        // The click only records an intent, so building the activity from getNextStartedActivity
        // is what actually launches the screen.
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView list = activity.findViewById(R.id.id_rcv_wallpaper);
        assertEquals(3, list.getAdapter().getItemCount());
        // Items are laid out asynchronously, so the test idles until position 1 has a view holder;
        // clicking earlier would dereference null.
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.id_dialog_btn_set).performClick();
        assertEquals("Set Wallpaper done!!!", ShadowToast.getTextOfLatestToast());
        // wallpapers/wallpaper2.png
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Masking with 0xFFFFFF drops the alpha byte, so only the RGB of the top-left pixel is
        // compared.
        assertEquals(0x3949AB, wallpaper.getPixel(0, 0) & 0xFFFFFF);

        dialog.findViewById(R.id.id_back_dialog).performClick();
        assertFalse(dialog.isShowing());
    }
}
