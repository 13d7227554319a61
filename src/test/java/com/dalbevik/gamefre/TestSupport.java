/*
 * serveContent starts at most one local static file server per JVM. answer swaps in a
 * ResponseCache that fakes one address. idleUntil polls the Robolectric main looper, and shows
 * builds on it to wait until Glide puts a bitmap into an image view. answer sets a process-wide
 * default, so a test that calls it must reset it with null in a finally block.
 */
package com.dalbevik.gamefre;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Test helpers: serves stubs/content at Utils.PATH_HEADER's address with Python's static file
 * server (unless one already answers there), lets a test answer one address with its own
 * document, waits for background work to reach the screen, and
 * reads what an image shows.
 */
public final class TestSupport {

    /**
     * The method is synchronized, so two test classes calling at once cannot both find the port
     * closed and both start a server.
     */
    public static synchronized void serveContent() throws Exception {
        if (answers()) {
            return;
        }
        // The port must match the one in PATH_HEADER; output is discarded, so nothing has to read
        // it.
        Process process = new ProcessBuilder("python3", "-m", "http.server", "8686", "--bind", "127.0.0.1", "--directory", "stubs/content")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // The hook destroys the server when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // Polls every 100 ms, up to 100 times (about ten seconds), until the port accepts a
        // connection.
        for (int i = 0; i < 100 && !answers(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean answers() {
        // A connection that opens is closed at once; all that matters is whether it opened.
        try (Socket socket = new Socket("127.0.0.1", 8686)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Until the test calls it again with null, fetches of the address get this text instead of
     * the content server's document (the JDK's HttpURLConnection asks the default ResponseCache).
     */
    public static void answer(String url, String text) {
        ResponseCache.setDefault(url == null ? null : new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                // Any other address gets null, a cache miss, so that connection goes to the
                // network as usual.
                return !uri.toString().equals(url) ? null : new CacheResponse() {
                    @Override
                    public Map<String, List<String>> getHeaders() {
                        // The null key carries the status line, which is how HttpURLConnection
                        // keeps the status in a header map.
                        return Collections.singletonMap(null, Collections.singletonList("HTTP/1.1 200 OK"));
                    }

                    @Override
                    public InputStream getBody() {
                        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                // Returning null stores nothing, so real responses are never cached between tests.
                return null;
            }
        });
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms make up the ten seconds. The condition is checked after each idle,
        // so work posted to the main thread has run before it is tested.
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
            // The centre pixel is compared with its alpha masked off; for example, 0xFF123456 &
            // 0xFFFFFF gives 0x123456.
            return (bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF) == rgb;
        });
    }
}
