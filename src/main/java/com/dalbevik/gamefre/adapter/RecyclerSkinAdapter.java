/*
 * Binds a list of SkinsBase entries to cells that each show an icon, a title and a price. Each
 * icon loads from Utils.PATH_HEADER plus the entry's icon path. Tapping an icon hands the whole
 * list and the tapped position back to the hosting SkinsActivity, so the context passed in must be
 * that activity.
 */
package com.dalbevik.gamefre.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.beans.SkinsBase;
import com.dalbevik.gamefre.orgx.Utils;
import com.dalbevik.gamefre.ui.SkinsActivity;

import java.util.ArrayList;

public class RecyclerSkinAdapter extends RecyclerView.Adapter<RecyclerSkinAdapter.ViewHolder>{

    /**
     * Used both to inflate cells and as the activity that receives clicks, so it must be a
     * SkinsActivity.
     */
    Context context;
    ArrayList<SkinsBase> mListData;

    public RecyclerSkinAdapter(Context context, ArrayList<SkinsBase> mListData) {
        this.context = context;
        this.mListData = mListData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.the_items_layout_skin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // centerCrop fills the whole cell and trims the overflow, unlike the fitCenter used on the
        // detail screen.
        Glide
                .with(context)
                .load(Utils.PATH_HEADER + mListData.get(position).getIcon())
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.id_img_icon);
        holder.id_tv_title.setText(mListData.get(position).getTitle());
        holder.id_txt_price.setText(mListData.get(position).getPrice());

        // The listener captures position at bind time, so tapping the third cell reports position
        // 2 together with the full list.
        holder.id_img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SkinsActivity)context).sendDataClickItem(mListData, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list size is read on every call, so the list passed to the constructor must not be
        // null.
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView id_img_icon;
        private TextView id_tv_title,id_txt_price;
        public ViewHolder(View itemView) {
            super(itemView);
            id_img_icon = itemView.findViewById(R.id.id_img_icon);
            id_tv_title = itemView.findViewById(R.id.id_tv_title);
            id_txt_price = itemView.findViewById(R.id.id_txt_price);
        }
    }
}
