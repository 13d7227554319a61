/*
 * Builds each document's address by appending a file name to PATH_HEADER. It turns the text of a
 * JSON array into beans: each item's fields go to the constructor in order, and readStrings turns
 * the scr or include array into a String[]. The readers stop at the first bad item and throw, so
 * they never return a partial list. Logd tags messages with the caller's class name, and
 * setFULLScreencall works on the activity's decor view.
 */
package com.dalbevik.gamefre.orgx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dalbevik.gamefre.beans.HomeGameBase;
import com.dalbevik.gamefre.beans.SkinsBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Addresses of the content server's documents, the readers of their lists, and small helpers
 * shared by the screens.
 */
public class Utils {

    /**
     * Base URL of the content server. Image names in the data are appended to it. It points at
     * the stand-in in stubs/, served on this machine.
     */
    public static final String PATH_HEADER = "http://localhost:8686/";

    /**
     * Each document lives at the server root; for example, PATH_RECOMMEND is PATH_HEADER with
     * recommend.json appended.
     */
    public static final String PATH_RECOMMEND = PATH_HEADER + "recommend.json";
    public static final String PATH_COLLECTOR = PATH_HEADER + "collector.json";
    public static final String PATH_FIGHTING = PATH_HEADER + "fighting.json";
    public static final String PATH_TYCOON = PATH_HEADER + "tycoon.json";
    public static final String PATH_SKINS_BOY = PATH_HEADER + "skins_boy.json";
    public static final String PATH_SKINS_GIRL = PATH_HEADER + "skins_girl.json";
    public static final String PATH_SKINS_BIGSALE = PATH_HEADER + "skins_bigsale.json";

    /**
     * Reads a list of games, given as the text of a JSON array. Throws JSONException when the
     * text is no such list or an item lacks a field.
     */
    public static ArrayList<HomeGameBase> readDataJson(Context context, String data) throws JSONException {
        ArrayList<HomeGameBase> list = new ArrayList<>();
        // The data must be the array itself, not the document that holds it; an object here throws
        // JSONException.
        JSONArray array = new JSONArray(data);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // getString and getJSONArray throw JSONException when a field is missing, so every
            // item needs title, owner, scr and description.
            list.add(new HomeGameBase(item.getString("title"), item.getString("owner"),
                    readStrings(item.getJSONArray("scr")), item.getString("description")));
        }
        return list;
    }

    /**
     * Reads a list of skins, given as the text of a JSON array, in the same way as readDataJson.
     */
    public static ArrayList<SkinsBase> readDataJsonSkin(Context context, String data) throws JSONException {
        ArrayList<SkinsBase> list = new ArrayList<>();
        JSONArray array = new JSONArray(data);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            list.add(new SkinsBase(item.getString("title"), item.getString("owner"), item.getString("type"),
                    item.getString("icon"), item.getString("description"),
                    readStrings(item.getJSONArray("include")), item.getString("price")));
        }
        return list;
    }

    private static String[] readStrings(JSONArray array) throws JSONException {
        // An empty JSON array gives an empty String[], never null.
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.getString(i);
        }
        return strings;
    }

    public static void Logd(Context context, String message) {
        // The tag is the simple class name of the given context, for example MainActivity when
        // that activity calls.
        Log.d(context.getClass().getSimpleName(), message);
    }

    /**
     * Hides the status and navigation bars; a swipe shows them for a moment.
     */
    public static void setFULLScreencall(Activity activity) {
        // The flags go on the decor view, so they cover the whole window, and each call replaces
        // whatever visibility flags were set before.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
