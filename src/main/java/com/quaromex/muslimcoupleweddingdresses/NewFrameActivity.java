/*
 * Lists every frame image in the frame assets folder in a vertical RecyclerView, with a banner ad.
 * Each asset is decrypted with the key string resource, written to a cache temp file, decoded back
 * into a Bitmap and appended to frameBitmaps. The adapter is given that list before loading
 * starts, and all loading finishes inside onCreate.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i5.AdHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import l2.AssetDecryptor;

import q5.BitmapAdapter;

public class NewFrameActivity extends AppCompatActivity {
    public RecyclerView frameList;
    public BitmapAdapter frameAdapter;
    public AdHolder adHelper;

    /**
     * Passed to the adapter while still empty. It is filled later in onCreate, before the first
     * layout pass draws the list.
     */
    public final ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_new);

        adHelper = new AdHolder();
        adHelper.loadBanner(NewFrameActivity.this,findViewById(R.id.layoutAdView));

        FrameColoringApplication app = (FrameColoringApplication) getApplicationContext();

        frameList = findViewById(R.id.rvFrame);
        // Mode 0 here, while NewWallActivity builds the same adapter with 1.
        frameAdapter = new BitmapAdapter(this,frameBitmaps, 0);
        LinearLayoutManager frameListLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
        frameList.setLayoutManager(frameListLayoutManager);
        frameList.setAdapter(frameAdapter);

        try {
            Bitmap bmp;
            // The list holds bare file names without the frame/ prefix, and that bare name is what
            // the decryptor receives.
            String[] mResource = getAssets().list("frame");
            for (int i = 0; i < mResource.length; i++) {
                Log.d("jatilog", "strFiles = " + mResource[i]);

                File tempFile;

                // Frames are stored encrypted; decrypt into a temp file and decode it from there
                tempFile = File.createTempFile("temp", "jpg", getCacheDir());
                tempFile.deleteOnExit();

                FileOutputStream fos;

                fos = new FileOutputStream(tempFile);

                String key = getString(R.string.key);

                AssetDecryptor myDecryptor = new AssetDecryptor(this, key);
                // A new decryptor, and a new read of the key, is made for every file. The whole
                // decrypted image sits in memory before it is written out.
                byte[] fileBytes = myDecryptor.decrypt(mResource[i]);

                fos.write(fileBytes);


                FileInputStream fis = new FileInputStream(tempFile);
                // BitmapFactory returns null for bytes it cannot decode. Such a null is added to
                // the list like any other entry.
                bmp = BitmapFactory.decodeStream(fis);
                fis.close();

                fos.close();
                tempFile.delete();

                frameBitmaps.add(bmp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
