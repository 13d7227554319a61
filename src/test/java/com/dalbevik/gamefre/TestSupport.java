package com.dalbevik.gamefre;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Test helpers: serves stubs/content at Utils.PATH_HEADER's address with Python's static file
 * server (unless one already answers there), waits for background work to reach the screen, and
 * reads what an image shows.
 */
public final class TestSupport {

    public static synchronized void serveContent() throws Exception {
        if (answers()) {
            return;
        }
        Process process = new ProcessBuilder("python3", "-m", "http.server", "8686", "--bind", "127.0.0.1", "--directory", "stubs/content")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket("127.0.0.1", 8686)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits until the image shows a bitmap of the given colour (0xRRGGBB), each stand-in image being one colour. */
    public static boolean shows(ImageView image, int rgb) throws Exception {
        return idleUntil(() -> {
            if (!(image.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            return (bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF) == rgb;
        });
    }
}
