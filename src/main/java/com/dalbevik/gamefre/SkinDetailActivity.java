/*
 * Shows one skin's details, passed in through the launching Intent's extras, and lets the user buy
 * an in-app product before a web page is opened. onCreate first starts billing. It then copies the
 * extras into fields, fills the text views, loads the icon with Glide and lists the included item
 * images in a three-column grid. The billing callbacks share readyToPurchase with purchase(): a
 * new purchase can start only after onBillingInitialized sets it, while an already-owned product
 * opens the page straight away. onDestroy releases the billing processor.
 */
package com.dalbevik.gamefre;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalbevik.gamefre.adapter.RecyclerSkinDetailAdapter;
import com.dalbevik.gamefre.inapp.Config;
import com.dalbevik.gamefre.orgx.Utils;

public class SkinDetailActivity extends AppCompatActivity {

    String detail_skin_title;
    String detail_skin_icon;
    String detail_skin_type;
    String detail_skin_owner;
    String detail_skin_des;
    String[] detail_include;

    ImageView id_icon_detail;
    TextView id_title_detail,id_owner_detail,id_type_detail,id_des_detail;
    RecyclerView id_include_detail_skin;
    Button id_btn_get_skin;

    /**
     * Page opened with ACTION_VIEW, both after a completed purchase and when the product is
     * already owned.
     */
    String url = "https://www.roblox.com/giftcards";
    private BillingProcessor bp;
    /**
     * Set only by onBillingInitialized; purchase() will not start a new purchase while it is
     * false.
     */
    private boolean readyToPurchase = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_detail);
        // Billing is created before any extra is read, so it exists even when the Intent carries
        // no extras.
        initBilling();
        try{
            Bundle bundle = getIntent().getExtras();
            // With no extras every detail field stays null, so setText shows empty text and the
            // owner line reads "By null".
            if (bundle != null) {
                detail_skin_title = bundle.getString("key_title_detail");
                detail_skin_icon = bundle.getString("key_icon_detail");
                detail_skin_type = bundle.getString("key_type_detail");
                detail_skin_owner = bundle.getString("key_owner_detail");
                detail_skin_des = bundle.getString("key_des_detail");

                // Each entry is a path that RecyclerSkinDetailAdapter appends to Utils.PATH_HEADER
                // to load one included item image.
                detail_include = bundle.getStringArray("key_include_detail");
            }

            id_title_detail = findViewById(R.id.id_title_detail);
            id_title_detail.setText(detail_skin_title);

            id_owner_detail = findViewById(R.id.id_owner_detail);
            id_owner_detail.setText("By " + detail_skin_owner);

            id_type_detail = findViewById(R.id.id_type_detail);
            id_type_detail.setText(detail_skin_type);

            id_des_detail = findViewById(R.id.id_des_detail);
            id_des_detail.setText(detail_skin_des);

            id_icon_detail = findViewById(R.id.id_icon_detail);
            // The icon URL is Utils.PATH_HEADER followed by the icon path. The placeholder shows
            // until loading finishes, and DiskCacheStrategy.ALL keeps both the original and the
            // transformed image on disk.
            Glide
                    .with(this)
                    .load(Utils.PATH_HEADER + detail_skin_icon)
                    .fitCenter()
                    .placeholder(R.drawable.ic_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(id_icon_detail);

            id_include_detail_skin = findViewById(R.id.id_include_detail_skin);
            // Three columns, so for example seven included items fill rows of 3, 3 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            // Tells RecyclerView that item changes never resize the list view itself, so it can
            // skip a relayout of its parent.
            id_include_detail_skin.setHasFixedSize(true);
            id_include_detail_skin.setLayoutManager(gridLayoutManager);
            RecyclerSkinDetailAdapter mRecyclerViewAdapter = new RecyclerSkinDetailAdapter(this, detail_include);
            id_include_detail_skin.setAdapter(mRecyclerViewAdapter);

            id_btn_get_skin = findViewById(R.id.id_btn_get_skin);
            id_btn_get_skin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchase();
                }
            });
        }catch (Exception ex){}
    }

    private void initBilling() {
        try {
            // The billing library calls these handlers: a completed purchase opens url, and an
            // error shows a short toast.
            bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", Config.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(String productId, PurchaseInfo details) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {
                    Toast.makeText(SkinDetailActivity.this, "Billing error.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBillingInitialized() {
                    readyToPurchase = true;
                }

                @Override
                public void onPurchaseHistoryRestored() {
                }
            });
        }catch (Exception ex){}
    }

    private void purchase() {
        try{
            // An owned product skips the purchase flow and opens the page directly, so tapping
            // again after buying costs nothing more.
            if(bp.isPurchased("mod.1")){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            else {
                // Until initialization finishes, a tap only shows a toast, and the user has to tap
                // again later.
                if (!readyToPurchase) {
                    Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts the purchase flow for the same product id; its outcome arrives through
                // onProductPurchased or onBillingError.
                bp.purchase(this, "mod.1");
            }
        }catch (Exception ex){}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // bp stays null when creating it threw in initBilling, and release is then skipped.
            if (bp != null) {
                bp.release();
            }
        }catch (Exception ex){}
    }
}
