/*
 * Shows every image in the walls assets folder in a three-column grid with spacing decoration and
 * a banner ad, in an order shuffled each time the screen is created. Bitmaps are decoded straight
 * from the asset streams into wallBitmaps. That is the list given to the adapter in mode 1, and it
 * is filled within onCreate before the first layout.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i5.AdHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import q5.BitmapAdapter;

import app.ui.GridSpacingDecoration;

public class NewWallActivity extends AppCompatActivity {

    public RecyclerView wallGrid;
    public BitmapAdapter wallAdapter;
    public AdHolder adHelper;

    public final ArrayList<Bitmap> wallBitmaps = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_new);

        adHelper = new AdHolder();
        adHelper.loadBanner(NewWallActivity.this,findViewById(R.id.layoutAdView));

        wallGrid = findViewById(R.id.rvGrid);


        // Mode 1 here, while NewFrameActivity builds the same adapter with 0.
        wallAdapter = new BitmapAdapter(this,wallBitmaps, 1);

        GridLayoutManager wallGridLayoutManager = new GridLayoutManager(this, 3);

        wallGrid.setLayoutManager(wallGridLayoutManager);
        wallGrid.addItemDecoration(new GridSpacingDecoration());
        wallGrid.setAdapter(wallAdapter);


        try {
            AssetManager am = this.getAssets();
            Bitmap bmp;
            String[] mResource = am.list("walls");
            Log.d("jatilog","LIST LENGTH : "+mResource.length);
            for (int i = 0; i < mResource.length; i++) {
                InputStream istr = am.open("walls/" + mResource[i]);
                bmp = BitmapFactory.decodeStream(istr);
                istr.close();
                wallBitmaps.add(bmp);
                Log.d("jatilog","LIST LENGTH mList : "+wallBitmaps.size());
            }
            // Runs only after every file has loaded. An IOException skips it and leaves any
            // partial list in asset order.
            Collections.shuffle(wallBitmaps);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Logs each index with the Bitmap's toString, which helps confirm the order after the
        // shuffle.
        for (int i=0;i<wallBitmaps.size();i++){
            Log.d("jatilog","mList "+i+" = ="+wallBitmaps.get(i));
        }
    }
}
