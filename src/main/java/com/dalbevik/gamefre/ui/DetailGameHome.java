/*
 * Builds the detail screen once in onCreate from the extras of the starting intent. key_title,
 * key_owner and key_des fill three text views, and each name in key_scr becomes one image view
 * that is added to the row and loaded by Glide. key_id decides whether those names get the content
 * server's address in front of them.
 */
package com.dalbevik.gamefre.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.orgx.Utils;

/**
 * A game's detail: title, owner, description and a row of its images. A list item ("key_id" "")
 * names its images on the content server; the free items ("key_id" "free") give whole URLs.
 */
public class DetailGameHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_game_home);
        Bundle bundle = getIntent().getExtras();

        ((TextView) findViewById(R.id.id_title_detail)).setText(bundle.getString("key_title"));
        ((TextView) findViewById(R.id.id_owner_detail)).setText("By " + bundle.getString("key_owner"));
        ((TextView) findViewById(R.id.id_des_detail)).setText(bundle.getString("key_des"));

        // A missing key_id also gets the server prefix, because "free".equals is false for null.
        String header = "free".equals(bundle.getString("key_id")) ? "" : Utils.PATH_HEADER;
        LinearLayout id_scr_detail = findViewById(R.id.id_scr_detail);
        for (String scr : bundle.getStringArray("key_scr")) {
            // Inflating with the row as parent, but not attached, gives the view the row's layout
            // params. addView then places it, one view per name, in key_scr's order.
            ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.the_items_layout_skin_detail, id_scr_detail, false);
            id_scr_detail.addView(image);
            Glide
                    .with(this)
                    .load(header + scr)
                    .fitCenter()
                    .placeholder(R.drawable.ic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);
        }
    }
}
