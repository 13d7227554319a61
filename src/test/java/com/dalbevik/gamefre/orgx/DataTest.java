/*
 * Checks the failure paths of ParseDataJsonTask and the two list readers. fetch runs the task for
 * real and waits for its background result. It then idles the main looper so the queued
 * onPostExecute records what it was handed.
 */
package com.dalbevik.gamefre.orgx;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalbevik.gamefre.TestSupport;
import com.dalbevik.gamefre.asynctask.ParseDataJsonTask;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The error paths that the screens rest on; good input goes through the screens' own tests. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private JSONObject fetch(String path) throws Exception {
        // Starts as a non-null object, so a null found afterwards can only have come from
        // onPostExecute.
        JSONObject[] handed = {new JSONObject()};
        ParseDataJsonTask task = new ParseDataJsonTask(context, path) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                handed[0] = jsonObject;
            }
        };
        // get waits for doInBackground for up to fifteen seconds, longer than the task's
        // ten-second timeouts; at this point onPostExecute is still only queued.
        task.execute().get(15, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return handed[0];
    }

    @Test
    public void taskHandsOnNullWithoutServerOrJson() throws Exception {
        // Nothing listens on the discard port.
        assertNull(fetch("http://localhost:9/recommend.json"));
        TestSupport.serveContent();
        // The image is served without error but is not JSON, so parsing fails and null is handed
        // on.
        assertNull(fetch(Utils.PATH_HEADER + "img/game1.png"));
    }

    @Test
    public void readersRejectMalformedLists() throws Exception {
        String[] malformed = {
                // A whole document where its list is expected.
                "{\"recommend\": []}",
                "[{\"title\": \"No owner\", \"scr\": [], \"description\": \"\"}]",
        };
        for (String data : malformed) {
            try {
                Utils.readDataJson(context, data);
                // fail throws AssertionError, which the catch below does not take, so a reader
                // that accepts bad data ends the test.
                fail(data);
            } catch (JSONException expected) {
            }
        }
        try {
            // The item has every field except include, so getJSONArray throws.
            Utils.readDataJsonSkin(context, "[{\"title\": \"t\", \"owner\": \"o\", \"type\": \"y\", \"icon\": \"i\", \"description\": \"d\", \"price\": \"1\"}]");
            fail("a skin without include");
        } catch (JSONException expected) {
        }
    }
}
