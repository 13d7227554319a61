/*
 * Builds a home screen with four horizontal rows of games, each loaded from its own JSON path,
 * plus buttons that open the skins, guides and wallpapers screens and a fixed free-items detail
 * screen. onCreate looks up the views, wires the clicks and then starts four ParseDataJsonTask
 * instances. Each task's onPostExecute replaces the matching list field and attaches a
 * RecyclerHomeAdapter2 to the matching RecyclerView. sendPosition turns a list and a position into
 * extras for DetailGameHome. Connectivity is checked once at creation to show or hide the
 * no-internet labels, and mConnReceiver restarts the activity when a broadcast reports a
 * connection.
 */
package com.dalbevik.gamefre.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.adapter.RecyclerHomeAdapter2;
import com.dalbevik.gamefre.asynctask.ParseDataJsonTask;
import com.dalbevik.gamefre.beans.HomeGameBase;
import com.dalbevik.gamefre.orgx.Utils;
import com.dalbevik.gamefre.ui.guides.GuidesActivity;
import com.dalbevik.gamefre.utilities.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity  {
    ImageView id_btn_free_items, id_btn_boy_skin, id_btn_girl_skin, id_btn_wallpapers, id_btn_guide;
    ImageView id_bigsale_robux;

    RecyclerView id_rcv_recomend, id_rcv_collector, id_rcv_fighting, id_rcv_tycoon;

    /**
     * Each list is replaced, not filled, by its task's callback. The empty lists made in onCreate
     * only stand until that callback runs.
     */
    private ArrayList<HomeGameBase> listHomeGameBaseRecommend;
    private ArrayList<HomeGameBase> listHomeGameBaseCollector;
    private ArrayList<HomeGameBase> listHomeGameBaseFighting;
    private ArrayList<HomeGameBase> listHomeGameBaseTycoon;

    List<String> listIconRecommend;
    List<String> listIconCollector;
    List<String> listIconFighting;
    List<String> listIconTycoon;

    /**
     * Created near the end of onCreate. onResume reads it only when paused is true, so the first
     * resume, which follows onCreate directly, never touches it.
     */
    private ConnectionDetector detector;
    /** Set once the screen has paused, so that onResume knows onCreate's registration is gone. */
    private boolean paused;


    /**
     * One label per row, shown or hidden together by chekInternet.
     */
    TextView id_no_internet_recomend, id_no_internet_collector, id_no_internet_fighting, id_no_internet_tycoon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listHomeGameBaseRecommend = new ArrayList<>();
        listHomeGameBaseCollector = new ArrayList<>();
        listHomeGameBaseFighting = new ArrayList<>();
        listHomeGameBaseTycoon = new ArrayList<>();

        listIconRecommend = new ArrayList<>();
        listIconCollector = new ArrayList<>();
        listIconFighting = new ArrayList<>();
        listIconTycoon = new ArrayList<>();


        id_rcv_recomend = findViewById(R.id.id_rcv_recomend);
        id_rcv_collector = findViewById(R.id.id_rcv_collector);
        id_rcv_fighting = findViewById(R.id.id_rcv_fighting);
        id_rcv_tycoon = findViewById(R.id.id_rcv_tycoon);

        id_btn_boy_skin = findViewById(R.id.id_btn_boy_skin);
        id_btn_girl_skin = findViewById(R.id.id_btn_girl_skin);
        id_btn_free_items = findViewById(R.id.id_btn_free_items);
        id_btn_wallpapers = findViewById(R.id.id_btn_wallpapers);
        id_btn_guide = findViewById(R.id.id_btn_guide);



        id_bigsale_robux = findViewById(R.id.id_bigsale_robux);

        id_no_internet_recomend = findViewById(R.id.id_no_internet_recomend);
        id_no_internet_collector = findViewById(R.id.id_no_internet_collector);
        id_no_internet_fighting = findViewById(R.id.id_no_internet_fighting);
        id_no_internet_tycoon = findViewById(R.id.id_no_internet_tycoon);

        // Both calls must come after the findViewById lookups above, because they use
        // id_bigsale_robux and the four no-internet labels.
        setImageBanner();
        chekInternet();
        
        id_btn_free_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nextDetailItemfree();
            }
        });
        id_btn_boy_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SkinsActivity.class);
                intent.putExtra("key_gender", "boy");
                startActivity(intent);
            }
        });
        id_btn_girl_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SkinsActivity.class);
                intent.putExtra("key_gender", "girl");
                startActivity(intent);
            }
        });
        id_bigsale_robux.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SkinsActivity.class);
                intent.putExtra("key_gender", "bigsale");
                startActivity(intent);
            }
        });

        id_btn_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GuidesActivity.class);
                startActivity(intent);
            }
        });
        id_btn_wallpapers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WallpapersActivity.class);
                startActivity(intent);
            }
        });


        // Each task gets its own path, and the key read in its callback ("recommend" here) must
        // name the array in the object that path returns. When the task delivers null, nothing is
        // attached and the row stays without an adapter.
        new ParseDataJsonTask(MainActivity.this, Utils.PATH_RECOMMEND) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        listHomeGameBaseRecommend = Utils.readDataJson(MainActivity.this, jsonObject.getString("recommend"));

                        // The title of the second entry is logged only when at least two entries
                        // exist, so get(1) stays in range. For example, a one-game list skips the
                        // log.
                        if (listHomeGameBaseRecommend.size() > 1) {
                            Utils.Logd(MainActivity.this, "Test: " + listHomeGameBaseRecommend.get(1).getTitle().toString());
                        }

                        // Runs after the field is reassigned, because the adapter is built from
                        // the field's current list.
                        fillDatatoRecyclerRecommend();
                    } catch (JSONException ex) {
                        Utils.Logd(MainActivity.this, "Failure: " + ex);
                    }
                }
            }
        }.execute();

        // Same steps as the recommend row, reading the "collector" key.
        new ParseDataJsonTask(MainActivity.this, Utils.PATH_COLLECTOR) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        listHomeGameBaseCollector = Utils.readDataJson(MainActivity.this, jsonObject.getString("collector"));

                        if (listHomeGameBaseCollector.size() > 1) {
                            Utils.Logd(MainActivity.this, "Test: " + listHomeGameBaseCollector.get(1).getTitle().toString());
                        }

                        fillDatatoRecyclerCollector();
                    } catch (JSONException ex) {
                        Utils.Logd(MainActivity.this, "Failure: " + ex);
                    }
                }
            }
        }.execute();
        // Same steps as the recommend row, reading the "fighting" key.
        new ParseDataJsonTask(MainActivity.this, Utils.PATH_FIGHTING) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        listHomeGameBaseFighting = Utils.readDataJson(MainActivity.this, jsonObject.getString("fighting"));

                        if (listHomeGameBaseFighting.size() > 1) {
                            Utils.Logd(MainActivity.this, "Test: " + listHomeGameBaseFighting.get(1).getTitle().toString());
                        }

                        fillDatatoRecyclerFighting();
                    } catch (JSONException ex) {
                        Utils.Logd(MainActivity.this, "Failure: " + ex);
                    }
                }
            }
        }.execute();

        // Same steps as the recommend row, reading the "tycoon" key.
        new ParseDataJsonTask(MainActivity.this, Utils.PATH_TYCOON) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        listHomeGameBaseTycoon = Utils.readDataJson(MainActivity.this, jsonObject.getString("tycoon"));

                        if (listHomeGameBaseTycoon.size() > 1) {
                            Utils.Logd(MainActivity.this, "Test: " + listHomeGameBaseTycoon.get(1).getTitle().toString());
                        }

                        fillDatatoRecyclerTycoon();
                    } catch (JSONException ex) {
                        Utils.Logd(MainActivity.this, "Failure: " + ex);
                    }
                }
            }
        }.execute();

        // The connectivity action is registered only when the device is offline at creation. When
        // it is online, the receiver only gets onResume's class-name action.
        detector = new ConnectionDetector(this);
        if (detector.isInternetAvailable()) {
            Log.d("ROBLOX", "Internet Present");
        } else {
            Log.d("ROBLOX", "No Internet");
            registerReceiver(mConnReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }




    }
    /**
     * Used by two registrations: the connectivity filter from onCreate and the class-name action
     * from onResume, which after a pause also carries the connectivity action while offline.
     */
    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        // The network state comes from the broadcast's EXTRA_NETWORK_INFO extra. On a connection,
        // this instance finishes and a new one starts with the same intent, so onCreate runs again
        // and reloads all four rows. The toast is shown through the application context, which
        // outlives this finishing activity.
        public void onReceive(Context context, Intent intent) {
            NetworkInfo currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (currentNetworkInfo.isConnected()) {
                Log.d("ROBLOX", "Connected");
                finish();
                startActivity(getIntent());
                Toast.makeText(MainActivity.this.getApplicationContext(), "Connected", Toast.LENGTH_LONG).show();
            } else {
                Log.d("ROBLOX", "Not Connected");
                Toast.makeText(MainActivity.this.getApplicationContext(), "Not Connected", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * The four fillDatatoRecycler methods differ only in the target RecyclerView and list.
     * Any exception while attaching is swallowed, so that row simply stays empty.
     */
    private void fillDatatoRecyclerRecommend() {
        try {
            // Horizontal and not reversed, so games run left to right in list order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            id_rcv_recomend.setLayoutManager(layoutManager);
            id_rcv_recomend.setAdapter(new RecyclerHomeAdapter2(this, listHomeGameBaseRecommend));
        } catch (Exception e) {

        }
    }
    private void fillDatatoRecyclerCollector() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            id_rcv_collector.setLayoutManager(layoutManager);
            id_rcv_collector.setAdapter(new RecyclerHomeAdapter2(this, listHomeGameBaseCollector));
        } catch (Exception e) {

        }
    }
    private void fillDatatoRecyclerFighting() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            id_rcv_fighting.setLayoutManager(layoutManager);
            id_rcv_fighting.setAdapter(new RecyclerHomeAdapter2(this, listHomeGameBaseFighting));
        } catch (Exception e) {

        }
    }
    private void fillDatatoRecyclerTycoon() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            id_rcv_tycoon.setLayoutManager(layoutManager);
            id_rcv_tycoon.setAdapter(new RecyclerHomeAdapter2(this, listHomeGameBaseTycoon));
        } catch (Exception e) {

        }
    }

    /**
     * Takes the entry at position in the given list and passes its title, owner, scr and
     * description to nextDetail. Any exception here, such as an out-of-range position, is only
     * printed, and no screen opens.
     */
    public void sendPosition(ArrayList<HomeGameBase> listHomeGameBase, int position) {
        try {
            Utils.Logd(MainActivity.this, "Position: "+position);
            nextDetail(listHomeGameBase.get(position).getTitle(), listHomeGameBase.get(position).getOwner(), listHomeGameBase.get(position).getScr(), listHomeGameBase.get(position).getDescription());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * key_id is empty here, while nextDetailItemfree sends "free"; both send DetailGameHome the
     * same set of extra keys.
     */
    private void nextDetail(String title, String owner, String[] scr, String description){
        try {
            Intent intent = new Intent(MainActivity.this, DetailGameHome.class);

            intent.putExtra("key_id", "");
            intent.putExtra("key_title",title);
            intent.putExtra("key_owner",owner);
            intent.putExtra("key_scr",scr);
            intent.putExtra("key_des",description);

            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens DetailGameHome with a fixed entry instead of a list item: five bundled image paths, a
     * fixed title, owner and description, and key_id "free".
     */
    private void nextDetailItemfree(){
        String[] scr={
                "file:///android_asset/free/free1.png",
                "file:///android_asset/free/free2.png",
                "file:///android_asset/free/free3.png",
                "file:///android_asset/free/free4.png",
                "file:///android_asset/free/free5.png"
        };
        try {
            Intent intent = new Intent(MainActivity.this, DetailGameHome.class);

            intent.putExtra("key_id", "free");
            intent.putExtra("key_title","Free Items Game!");
            intent.putExtra("key_owner","The Peanut Community");
            intent.putExtra("key_scr",scr);
            intent.putExtra("key_des","Latest Updates:\n" +
                    "-Futurist Mech Sleigh added to the elevator room!\n" +
                    "-New promo code items added!\n" +
                    "-Spatial Voice or Voice Chat has been added!!\n\n\n" +


                    "\uD83D\uDC4BWelcome to the official Free Items Game made by TPC!\n" +
                    "\n" +
                    "\uD83D\uDE80Here we've found every free item that exists on Roblox, and put them all into our intergalactic space station. Making it easy to upgrade your avatar without any Robux!\n" +
                    "\n" +
                    "\uD83E\uDD2FExplore the twenty fantastic rooms filled with items that you can take with you outside the game!\n" +
                    "\n" +
                    "\uD83D\uDD14Never miss a new free item by hitting follow for weekly updates!\n" +
                    "\n" +
                    "\uD83D\uDCAC Join our group to chat about the latest events and new items with the community!");

            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Registers mConnReceiver on every resume, with an action equal to this class's full name, so
     * it also gets broadcasts sent with that action string. onPause undoes the registration.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This sits in the same try as the registration, so an exception here also skips
            // registering the receiver.
            Utils.setFULLScreencall(this);
            IntentFilter intentFilter = new IntentFilter(this.getClass().getName());
            // onPause also dropped onCreate's connectivity filter: after a pause, add it again
            // while still offline.
            if (paused && !detector.isInternetAvailable()) {
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            }
            registerReceiver(mConnReceiver, intentFilter);
        }catch (Exception e){

        }

    }

    /**
     * Runs each time the screen leaves the foreground, so broadcasts sent during the pause reach
     * neither registration.
     */
    public void onPause() {
        super.onPause();
        Log.d("ROBLOX", "onPause");
        unregisterReceiver(mConnReceiver);
        paused = true;

    }

    /**
     * Runs once, from onCreate, and the labels are not updated later. A reconnect instead
     * recreates the whole activity through mConnReceiver.
     */
    private void chekInternet() {
        if (isNetworkAvailable()) {
            id_no_internet_recomend.setVisibility(View.GONE);
            id_no_internet_collector.setVisibility(View.GONE);
            id_no_internet_fighting.setVisibility(View.GONE);
            id_no_internet_tycoon.setVisibility(View.GONE);

        } else {
            Toast.makeText(this, "No internet connection, please turn on! ", Toast.LENGTH_SHORT).show();
            id_no_internet_recomend.setVisibility(View.VISIBLE);
            id_no_internet_collector.setVisibility(View.VISIBLE);
            id_no_internet_fighting.setVisibility(View.VISIBLE);
            id_no_internet_tycoon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when the connectivity service is missing, when there is no active network, or
     * when the active network is not connected. It returns true only for a connected active
     * network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * nextInt(2) gives 0 or 1 with equal odds, so each creation shows one of two banner drawables.
     */
    private void setImageBanner(){
        Random rd = new Random();
        int n = rd.nextInt(2);
        if (n==0){
            id_bigsale_robux.setImageResource(R.drawable.free_robux2);
        }else {
            id_bigsale_robux.setImageResource(R.drawable.free_robux3);
        }
    }


}
