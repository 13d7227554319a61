/*
 * Runs one HTTP GET on a background thread, reads the body as UTF-8 lines and parses it as a JSON
 * object. AsyncTask then passes that object to onPostExecute on the main thread, and callers
 * supply onPostExecute by subclassing. Failures are logged under the context's class name and
 * become a null result.
 */
package com.dalbevik.gamefre.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.dalbevik.gamefre.orgx.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the JSON document at a path of the content server. The result handed to onPostExecute
 * is its JSONObject, or null when the document can't be had or is not a JSON object.
 */
public class ParseDataJsonTask extends AsyncTask<Void, Void, JSONObject> {

    private final Context context;
    private final String path;

    public ParseDataJsonTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            StringBuilder text = new StringBuilder();
            // A failing open, such as a refused connection or an error status, throws IOException
            // here and lands in the catch below; disconnect still runs in the finally block.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line).append('\n');
                }
            } finally {
                connection.disconnect();
            }
            // A body that is a JSON array, or not JSON at all, throws JSONException, so the caller
            // gets null just as it does for a network failure.
            return new JSONObject(text.toString());
        } catch (IOException | JSONException ex) {
            Utils.Logd(context, "Failure: " + path + ": " + ex);
            return null;
        }
    }
}
