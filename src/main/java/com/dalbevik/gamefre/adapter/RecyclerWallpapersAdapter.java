/*
 * Lists wallpaper file names and shows each one as an image read from the app's bundled assets,
 * under the wallpapers folder. Tapping an image sends its bare file name, not a full path, to the
 * hosting WallpapersActivity, so the context passed in must be that activity.
 */
package com.dalbevik.gamefre.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.ui.WallpapersActivity;

import java.util.ArrayList;

public class RecyclerWallpapersAdapter extends RecyclerView.Adapter<RecyclerWallpapersAdapter.ViewHolder>{

    Context context;
    /**
     * Bare file names; the assets prefix is added only when an image is loaded.
     */
    ArrayList<String> mListData;

    public RecyclerWallpapersAdapter(Context context, ArrayList<String> mListData) {
        this.context = context;
        this.mListData = mListData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.the_items_layout_wallpapers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // load image from asset folder
        String PATH_ASSETS = "file:///android_asset/wallpapers/";
        // Glide reads the android_asset scheme from files packaged in the app's assets, so an
        // entry "a.jpg" loads wallpapers/a.jpg from there.
        String icon = mListData.get(position);
        Glide.with(context)
            .load(PATH_ASSETS + icon)
            .centerCrop()
            .placeholder(R.drawable.ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.id_img_wallpaper);

        holder.id_img_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WallpapersActivity)context).sendDataClickItem(mListData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView id_img_wallpaper;
        public ViewHolder(View itemView) {
            super(itemView);
            id_img_wallpaper = itemView.findViewById(R.id.id_img_wallpaper);
        }
    }
}
