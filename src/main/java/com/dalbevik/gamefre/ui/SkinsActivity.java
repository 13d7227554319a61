/*
 * Shows a two-column grid of skins chosen by the key_gender extra. "boy" and "girl" each pick
 * their own JSON path, banner and key. Any other value, such as MainActivity's "bigsale", picks
 * the big-sale path and banner but still reads the "girl" key. A ParseDataJsonTask loads the
 * chosen path, and its callback parses the array under element into SkinsBase items and attaches a
 * RecyclerSkinAdapter. sendDataClickItem copies one item's fields into extras for
 * SkinDetailActivity.
 */
package com.dalbevik.gamefre.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.SkinDetailActivity;
import com.dalbevik.gamefre.adapter.RecyclerSkinAdapter;
import com.dalbevik.gamefre.asynctask.ParseDataJsonTask;
import com.dalbevik.gamefre.beans.SkinsBase;
import com.dalbevik.gamefre.orgx.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinsActivity extends AppCompatActivity {
    ImageView id_banner_skin, id_back_skin;

    RecyclerView id_rcv_skin;
    private ArrayList<SkinsBase> listSkins;
    /**
     * Read from the launching intent's extras in onCreate. MainActivity sends "boy", "girl" or
     * "bigsale".
     */
    String key_gender;
    /**
     * The JSON key that is parsed from the loaded object. These defaults match the boy branch, and
     * onCreate overwrites both before the task starts.
     */
    String element="boy";
    String pathData=Utils.PATH_SKINS_BOY;

    TextView id_no_internet_skin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skins);
        listSkins = new ArrayList<>();
        id_rcv_skin = findViewById(R.id.id_rcv_skin);
        id_banner_skin = findViewById(R.id.id_banner_skin);
        id_back_skin = findViewById(R.id.id_back_skin);

        id_no_internet_skin=findViewById(R.id.id_no_internet_skin);


        // Must follow the lookup of id_no_internet_skin above. The label is set once and not
        // updated on later network changes.
        checkInternet();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            key_gender = bundle.getString("key_gender");
        }

        if (key_gender.equals("boy")) {
            element ="boy";
            pathData=Utils.PATH_SKINS_BOY;
            Glide.with(this)
                    .load(R.drawable.skin_boy)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(id_banner_skin);
        }else if (key_gender.equals("girl")){
            element ="girl";
            pathData=Utils.PATH_SKINS_GIRL;
            Glide.with(this)
                    .load(R.drawable.skin_girl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(id_banner_skin);
        }else {
            // The fallback reads the "girl" key from the big-sale path, so that file's object must
            // hold its list under "girl".
            element ="girl";
            pathData=Utils.PATH_SKINS_BIGSALE;
            Glide.with(this)
                    .load(R.drawable.big_sale)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(id_banner_skin);
        }

        id_back_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the onBackPressed override below, which only calls super, so this
                // screen closes and the previous one shows.
                onBackPressed();
            }
        });

        // Started after the branch above, so pathData already holds the chosen path. The callback
        // reads element from the outer instance when it runs.
        new ParseDataJsonTask(SkinsActivity.this,pathData) {
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        listSkins = Utils.readDataJsonSkin(SkinsActivity.this, jsonObject.getString(element));
                        // The include length of the second skin is logged only when that skin
                        // exists, which keeps get(1) in range.
                        if (listSkins.size() > 1) {
                            Log.d("T1",""+listSkins.get(1).getInclude().length);
                        }
                        // Two columns, so five skins fill rows of 2, 2 and 1.
                        GridLayoutManager manager = new GridLayoutManager(SkinsActivity.this, 2);
                        // Tells RecyclerView that its own size does not depend on how many items
                        // the adapter holds.
                        id_rcv_skin.setHasFixedSize(true);
                        id_rcv_skin.setLayoutManager(manager);
                        id_rcv_skin.setAdapter(new RecyclerSkinAdapter(SkinsActivity.this, listSkins));

                    } catch (JSONException ex) {
                        Utils.Logd(SkinsActivity.this, "Failure: " + ex);
                    }
                }
            }
        }.execute();

    }
    /**
     * Takes the skin at position and passes six of its fields to nextDetail. Any exception, such
     * as an out-of-range position, is only printed, and no screen opens.
     */
    public void sendDataClickItem(ArrayList<SkinsBase> listSkins, int position) {
        try {
            nextDetail(listSkins.get(position).getTitle(), listSkins.get(position).getOwner(), listSkins.get(position).getType(), listSkins.get(position).getIcon(), listSkins.get(position).getDescription(),listSkins.get(position).getInclude());
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * These extra keys end in _detail, unlike the keys MainActivity sends to DetailGameHome.
     * include goes in as a String array extra.
     */
    private void nextDetail(String title, String owner, String type, String icon, String description, String[] include){
        try {
            Intent intent = new Intent(SkinsActivity.this, SkinDetailActivity.class);

            intent.putExtra("key_title_detail",title);
            intent.putExtra("key_owner_detail",owner);
            intent.putExtra("key_type_detail",type);
            intent.putExtra("key_icon_detail",icon);
            intent.putExtra("key_des_detail",description);
            intent.putExtra("key_include_detail",include);

            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private void checkInternet() {
        if (isNetworkAvailable()) {
            id_no_internet_skin.setVisibility(View.GONE);
        } else {
            id_no_internet_skin.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The same check as MainActivity's: true only for a connected active network, and false when
     * the service or the active network is missing.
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
}
