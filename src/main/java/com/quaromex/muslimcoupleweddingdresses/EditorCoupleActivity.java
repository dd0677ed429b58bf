/*
 * Builds the two-person editor over the app's chosen frame bitmap. onCreate finds every view,
 * hides the tool panels, and wires the toolbar's back arrow and six tool buttons to
 * EditorButtonListener with codes 0 to 6. A tap on either person stores it in selectedPerson and
 * starts the cropper for a square image with request code 203. onActivityResult then loads the
 * cropped picture into whichever person selectedPerson names. Save, Share and Set As each pass
 * through a Yes/No dialog whose buttons are SaveImageListener instances.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quaromex.muslimcoupleweddingdresses.utils.StickerBtn;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import cropper.CropOptions;
import cropper.Guidelines;

import i5.AdHolder;

import java.io.IOException;

import app.editor.ui.EditorButtonListener;
import app.editor.ui.SaveImageListener;
import app.editor.ui.StickerCategoryAdapter;

import app.ui.ColorPickerView;

import s5.CropResult;

/**
 * Editor for a frame with two people: a photo for each, under the frame. EditorButtonListener
 * drives the tools; a tap on a person selects it and opens the cropper for its photo.
 */
public class EditorCoupleActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView leftPersonImage;
    public ImageView rightPersonImage;
    /**
     * 1 for the left person, 2 for the right, 0 until the first tap. It is read again when the
     * cropper returns, so it decides which image receives the result.
     */
    public int selectedPerson;
    public ImageView mainImage;
    public FrameLayout mainFrame;
    public ImageView overlayImage;
    public SeekBar overlaySeekBar;
    public SeekBar brightnessSeekBar;
    public RecyclerView overlayRecycler;
    public GridView gridView;
    /**
     * Static so that StickerClickListener can reach it without a reference to the activity. Each
     * onCreate overwrites it with the newest editor's view.
     */
    public static StickerBtn stickerView;

    public TextView textView;
    public EditText textInput;
    public Spinner fontSpinner;
    public ImageButton colorButton;
    public StickerCategoryAdapter adapter;
    public ColorPickerView colorPicker;
    public String[] fileNames;
    public boolean isStickerGridShown;
    public boolean isOverlayShown;
    public boolean isBrightnessShown;
    public boolean isUnmirrored = true;
    public FrameColoringApplication app;
    public final String[] fontFiles = {
            "font1.ttf","font2.ttf","font3.ttf","font4.otf","font5.ttf",
            "font6.ttf","font7.otf","font8.ttf","font9.ttf"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_couple);
        AdHolder.loadBanner(this, findViewById(R.id.layoutAdView));
        app = (FrameColoringApplication) getApplication();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar with a toolbar has just installed an action bar, so the result is
        // used without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Code 0 is for the navigation arrow. The same listener class with codes 1 to 6 drives the
        // tool buttons below.
        toolbar.setNavigationOnClickListener(new EditorButtonListener(this, 0));

        leftPersonImage = findViewById(R.id.ivLeft);
        rightPersonImage = findViewById(R.id.ivRight);
        leftPersonImage.setOnClickListener(this);
        rightPersonImage.setOnClickListener(this);
        mainImage = findViewById(R.id.main_img);
        // BitmapAdapter stores this bitmap in the app when a frame is tapped. A null bitmap leaves
        // the image empty.
        mainImage.setImageBitmap(app.frameBitmap);
        mainFrame = findViewById(R.id.mainFrame);
        // Every tool panel and the sticker view start hidden. The EditorButtonListener codes later
        // show or hide them.
        overlayImage = findViewById(R.id.imgOverlayView);
        overlayImage.setVisibility(View.GONE);
        overlayRecycler = findViewById(R.id.recyclerOverlay);
        overlayRecycler.setVisibility(View.GONE);
        overlaySeekBar = findViewById(R.id.seekOverlay);
        overlaySeekBar.setVisibility(View.GONE);
        brightnessSeekBar = findViewById(R.id.seekBrightness);
        brightnessSeekBar.setVisibility(View.GONE);
        gridView = findViewById(R.id.gridView);
        gridView.setVisibility(View.GONE);
        stickerView = findViewById(R.id.sticker_view);
        stickerView.setVisibility(View.GONE);
        // The people are picked by tapping them, so the gallery button has no use here.
        findViewById(R.id.imgGallery).setVisibility(View.GONE);

        // Each code tells one shared listener class which tool its view stands for.
        findViewById(R.id.imgFrame).setOnClickListener(new EditorButtonListener(this, 1));
        findViewById(R.id.imgText).setOnClickListener(new EditorButtonListener(this, 2));
        findViewById(R.id.imgOverlay).setOnClickListener(new EditorButtonListener(this, 3));
        findViewById(R.id.imgSticker).setOnClickListener(new EditorButtonListener(this, 4));
        findViewById(R.id.imgBrightness).setOnClickListener(new EditorButtonListener(this, 5));
        findViewById(R.id.imgFlip).setOnClickListener(new EditorButtonListener(this, 6));
    }

    /** A tap on a person selects it (1 left, 2 right) and opens the cropper for its photo. */
    @Override
    public final void onClick(View v) {
        // Any view other than the left image counts as the right person. This works because only
        // the two person images register this activity as their click listener.
        selectedPerson = v == leftPersonImage ? 1 : 2;
        // Sets a square crop with guidelines shown. Every option is set before validate, so
        // validate sees the final values.
        CropOptions options = new CropOptions();
        options.guidelines = Guidelines.ON;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        options.validate();
        Bundle bundle = new Bundle();
        // The options travel inside a nested Bundle under these two extra keys, which is how the
        // cropper activity is given them.
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        startActivityForResult(new Intent(this, CropImageActivity.class).putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle), 203);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 203 with RESULT_OK is handled. A cancelled crop leaves both people as they
        // were.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            CropResult result = data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            try {
                // Reads the cropped file through the URI in the result. On an IOException the
                // stack trace is logged and the person's image stays as it was.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.uri);
                (selectedPerson == 1 ? leftPersonImage : rightPersonImage).setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveClick(View view) {
        showConfirmDialog("Save", "Do you want to save this image?", 0);
    }

    public void shareClick(View view) {
        showConfirmDialog("Share", "Do you want to share this image?", 1);
    }

    public void setClick(View view) {
        showConfirmDialog("Set As", "Do you want to Set As image?", 2);
    }

    /**
     * Yes carries the caller's type (0 save, 1 share, 2 set as) and No carries 3. Each button gets
     * its own SaveImageListener.
     */
    public final void showConfirmDialog(String title, String message, int type) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new SaveImageListener(this, type))
                .setNegativeButton("No", new SaveImageListener(this, 3))
                .create().show();
    }
}
