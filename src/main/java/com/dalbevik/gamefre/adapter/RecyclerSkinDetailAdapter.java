/*
 * Shows each entry of a string array as one image per grid cell, loaded from Utils.PATH_HEADER
 * plus that entry. SkinDetailActivity uses it for a skin's included items, and the click listener
 * it attaches does nothing.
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
import com.dalbevik.gamefre.orgx.Utils;

public class RecyclerSkinDetailAdapter extends RecyclerView.Adapter<RecyclerSkinDetailAdapter.ViewHolder>{

    Context context;
    /**
     * Image paths, one per cell; getItemCount reads its length, so a null array fails as soon as
     * the list is laid out.
     */
    String[] mListData;

    public RecyclerSkinDetailAdapter(Context context, String[] mListData) {
        this.context = context;
        this.mListData = mListData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.the_items_layout_skin_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide
                .with(context)
                .load(Utils.PATH_HEADER + mListData[position])
                .fitCenter()
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.id_img_icon);

        holder.id_img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to do here
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView id_img_icon;
        public ViewHolder(View itemView) {
            super(itemView);
            // This item layout uses its own image view id, unlike the other adapters' layouts.
            id_img_icon = itemView.findViewById(R.id.imv_skin_detail);
        }
    }
}
