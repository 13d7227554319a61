/*
 * Lists the image files in the wallpapers asset folder and shows them in a single-column grid
 * through RecyclerWallpapersAdapter. Choosing an item arrives at sendDataClickItem with a file
 * name, which opens a dialog that cannot be cancelled. The dialog previews the image with Glide,
 * and its Set button streams the same asset into WallpaperManager. The dialog is kept in a field
 * so that onBackPressed can dismiss it.
 */
package com.dalbevik.gamefre.ui;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalbevik.gamefre.R;
import com.dalbevik.gamefre.adapter.RecyclerWallpapersAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class WallpapersActivity extends AppCompatActivity {

    private RecyclerView id_rcv_wallpaper;
    private ImageView id_back_wallpaper;
    WallpaperManager wallpaperManager;

    /**
     * Holds bare file names relative to the wallpapers folder; the preview URI and setWall each
     * add their own prefix.
     */
    private ArrayList<String> listWallpapers;

    /**
     * Each call to showdialogSetWallpaper replaces this with a new dialog, so only the most
     * recently opened dialog can be dismissed through this field.
     */
    private Dialog dialogSetWallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);
        // Gives the field an empty list before the asset listing. If that listing throws, neither
        // the layout manager nor the adapter is set, and the grid stays empty.
        listWallpapers= new ArrayList<>();
        id_rcv_wallpaper= findViewById(R.id.id_rcv_wallpaper);
        id_back_wallpaper= findViewById(R.id.id_back_wallpaper);
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        id_back_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // Wallpapers are bundled under assets/wallpapers
            String fileList[]= getAssets().list("wallpapers");
            listWallpapers= new ArrayList<>(Arrays.asList(fileList));
            // With one column, the GridLayoutManager lays items out as a plain vertical list.
            int numberOfColumns=1;
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns);
            id_rcv_wallpaper.setHasFixedSize(true);
            id_rcv_wallpaper.setLayoutManager(mLayoutManager);
            RecyclerWallpapersAdapter adapter = new RecyclerWallpapersAdapter(this, listWallpapers);
            id_rcv_wallpaper.setAdapter(adapter);

        }catch (IOException exception){
            exception.printStackTrace();
        }



    }

    /**
     * Takes a file name exactly as listed under the wallpapers asset folder.
     */
    public void sendDataClickItem(String srcWall){
        showdialogSetWallpaper(srcWall);
    }

    private void showdialogSetWallpaper(String srcWal) {
        dialogSetWallpaper= new Dialog(this, R.style.CustomDialogTheme);
        dialogSetWallpaper.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSetWallpaper.getWindow().setBackgroundDrawableResource(R.color.bg_dialog_transparent);
        // While the dialog is shown, back presses and outside touches do not close it; only the
        // back icon in its layout dismisses it.
        dialogSetWallpaper.setCancelable(false);
        dialogSetWallpaper.setContentView(R.layout.dialog_set_wallpaper);

        ImageView dialogImage= dialogSetWallpaper.findViewById(R.id.id_dialog_wallpapers);
        TextView btnSet= dialogSetWallpaper.findViewById(R.id.id_dialog_btn_set);
        ImageView btnBack= dialogSetWallpaper.findViewById(R.id.id_back_dialog);

        Glide.with(this).
                load("file:///android_asset/wallpapers/"+srcWal)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(dialogImage);

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWall(srcWal);
            }
        });

        btnBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSetWallpaper.dismiss();
                    }
                }
        );

        dialogSetWallpaper.show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The null check covers a back press before any wallpaper was chosen.
        if(dialogSetWallpaper!=null){
            dialogSetWallpaper.dismiss();
        }
    }

    private void setWall(String srcWal){
        // AssetManager paths are relative to the assets root, so no URI prefix is used here.
        // Try-with-resources closes the stream whether setStream succeeds or throws.
        try(InputStream ins= getAssets().open("wallpapers/"+srcWal)){
            wallpaperManager.setStream(ins);
            Toast.makeText(this, "Set Wallpaper done!!!", Toast.LENGTH_SHORT).show();
        }catch (Exception exception){
            Toast.makeText(this, "Set Wallpaper failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
