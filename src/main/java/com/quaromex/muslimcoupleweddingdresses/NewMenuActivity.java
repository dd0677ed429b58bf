/*
 * Main menu. It sets up the ad helper, requests a native ad into nativeView, and asks for storage
 * permission on API 32 and below. It then shows three random decrypted frames and one random wall
 * image as previews. The public methods that take a View open the frame list or the wall grid
 * (each followed by an interstitial), open the app's store page, or show the bundled privacy page
 * in a dialog. The permission callback asks again only while the system still allows a rationale.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.ii;
import com.google.android.gms.internal.ads.rg;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import e3.AdLoaderBuilder;
import e3.AdRequestHelper;
import e3.NativeAdListener;

import j2.VideoOptionsBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import l2.AssetDecryptor;

import l3.NativeAdLoader;
import l3.VideoOptionsParcel;

import n3.AdsLogger;
import n3.DialogClickListener;

import i5.AdHolder;

import t3.PermissionHelper;

public class NewMenuActivity extends AppCompatActivity {
    /**
     * Both lists are filled once in onCreate and used only to pick the preview images.
     */
    public final ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> wallBitmaps = new ArrayList<>();

    public ImageView edit1View, edit2View, edit3View;
    /**
     * Assigned only on API 32 and below; onRequestPermissionsResult reads its owner.
     */
    public PermissionHelper permissionHelper;

    public AdHolder adHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_new);

        adHelper = new AdHolder();
        // The other screens call loadBanner on their helper. This one calls init, and the click
        // handlers below call showInterstitial on this same helper.
        adHelper.init(this);
        RelativeLayout nativeView = findViewById(R.id.nativeView);

        //Native ad
        AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilder(this, "ca-app-pub-0000000000000000/0000000000");
        NativeAdLoader nativeAdLoader = adLoaderBuilder.loader;
        NativeAdListener nativeAdListener = new NativeAdListener(adHelper, this, nativeView);
        try {
            // The listener and the options are each attached to the builder's loader inside their
            // own try. A RemoteException is logged as a warning and the ad request still goes out.
            nativeAdLoader.addNativeAdListener(new ii(1, nativeAdListener));
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to add google native ad listener", e);
        }
        VideoOptionsBuilder videoOptionsBuilder = new VideoOptionsBuilder();
        VideoOptionsBuilder videoOptions = new VideoOptionsBuilder(videoOptionsBuilder);
        try {
            VideoOptionsParcel videoOptionsParcel = new VideoOptionsParcel(videoOptions);
            nativeAdLoader.setNativeAdOptions(new rg(4, false, -1, false, 1, videoOptionsParcel, false, 0, 0, false));
        } catch (RemoteException e) {
            AdsLogger.warn("Failed to specify native ad options", e);
        }
        PermissionHelper adRequestBuilder = new PermissionHelper(17);
        AdRequestHelper adRequest = new AdRequestHelper(adRequestBuilder);
        // build() is called only after the listener and the options were set on the loader.
        adLoaderBuilder.build().loadAd(adRequest);

        // S_V2 is API 32. On API 33 and later no storage permission is requested; the code only
        // logs whether all-files access is granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Log.i("general_em", "isGrantedPermissionWRITE_EXTERNAL_STORAGE() - isAllowPermissionApi28: " + (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
            permissionHelper = new PermissionHelper(27, this);
            //Ask for permission
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202);
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
            }
        } else {
            Log.i("general_em", "isGrantedPermissionWRITE_EXTERNAL_STORAGE() - isAllowPermissionApi33: " + Environment.isExternalStorageManager());
        }

        //Load frames
        try {
            Bitmap bmp;
            // Uses the same decrypt, temp file and decode steps as NewFrameActivity, so the menu
            // builds its own copies of every frame.
            String[] mResource = getAssets().list("frame");
            for (int i = 0; i < mResource.length; i++) {
                File tempFile;

                // Frames are stored encrypted; decrypt into a temp file and decode it from there
                tempFile = File.createTempFile("temp", "jpg", getCacheDir());
                tempFile.deleteOnExit();

                FileOutputStream fos;

                fos = new FileOutputStream(tempFile);

                String key = getString(R.string.key);

                AssetDecryptor myDecryptor = new AssetDecryptor(this, key);
                byte[] fileBytes = myDecryptor.decrypt(mResource[i]);

                fos.write(fileBytes);


                FileInputStream fis = new FileInputStream(tempFile);
                bmp = BitmapFactory.decodeStream(fis);
                fis.close();

                fos.close();
                tempFile.delete();

                frameBitmaps.add(bmp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        edit1View = findViewById(R.id.ivEdit1);
        edit2View = findViewById(R.id.ivEdit2);
        edit3View = findViewById(R.id.ivEdit3);

        // Math.random is in [0,1), so the index falls in 0..size-1; for example 0.73 with 10
        // frames gives index 7. The three picks are independent and may repeat. frameBitmaps must
        // hold at least one frame here.
        int index1 = (int) (Math.random() * frameBitmaps.size());
        edit1View.setImageBitmap(frameBitmaps.get(index1));

        int index2 = (int) (Math.random() * frameBitmaps.size());
        edit2View.setImageBitmap(frameBitmaps.get(index2));

        int index3 = (int) (Math.random() * frameBitmaps.size());
        edit3View.setImageBitmap(frameBitmaps.get(index3));

        //Load walls
        try {
            AssetManager am = getAssets();
            Bitmap bmp;
            // Walls are plain assets, decoded straight from their streams with no decryption or
            // temp file.
            String[] mResource = am.list("walls");
            for (int i = 0; i < mResource.length; i++) {
                InputStream istr = am.open("walls/" + mResource[i]);
                bmp = BitmapFactory.decodeStream(istr);
                istr.close();
                wallBitmaps.add(bmp);
            }
            // Shuffling makes element 0, the one shown below, a random wall on each launch.
            Collections.shuffle(wallBitmaps);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ImageView ivWall = findViewById(R.id.ivWall);
        // Requires at least one wall to have loaded, since element 0 is read unconditionally.
        ivWall.setImageBitmap(wallBitmaps.get(0));

    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The activity comes from permissionHelper, which is set only in the API 32-and-below
        // branch, the only branch that issues requests. Codes 201 and 202 match the requests made
        // in onCreate.
        Activity activity = (Activity) permissionHelper.owner;
        switch (requestCode) {
            case 201:
                // Asks again only if the permission is still denied and the system still reports
                // that a rationale may be shown.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //Request permission again, unless it was denied for good
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                }
                break;
            case 202:
                // Applies the same rule to WRITE as case 201 applies to READ.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //Request permission again, unless it was denied for good
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the frame list, then shows an interstitial from this activity.
     */
    public void startClick(View view) {
        Intent ii = new Intent(NewMenuActivity.this, NewFrameActivity.class);
        startActivity(ii);
        adHelper.showInterstitial(this);
    }

    public void wallClick(View view) {
        // Opens the wall grid, then shows an interstitial, the same way startClick does.
        Intent ii = new Intent(NewMenuActivity.this, NewWallActivity.class);
        startActivity(ii);
        adHelper.showInterstitial(this);
    }

    public void rateClick(View view) {
        try {
            // The market scheme opens an installed store app. If no activity handles it,
            // ActivityNotFoundException leads to the web page for the same package.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void privacyClick(View view) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies the container through setView.
        View layout = inflater.inflate(R.layout.dialog_privacypolicy, null);
        WebView wvPrivacyPolicy = layout.findViewById(R.id.wvPrivacyPolicy);
        wvPrivacyPolicy.setWebViewClient(new WebViewClient());
        // JavaScript is enabled for the bundled privacy.html asset page. The plain WebViewClient
        // keeps link navigation inside this WebView.
        wvPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
        wvPrivacyPolicy.loadUrl("file:///android_asset/privacy.html");

        AlertDialog.Builder builder = new AlertDialog.Builder(
                NewMenuActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        builder.setView(layout);
        builder.setTitle("Privacy Policy");
        builder.setNegativeButton("Close", new DialogClickListener(3, this));

        builder.create().show();
    }
}
