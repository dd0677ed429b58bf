/*
 * Photo editor screen showing a frame image, a user photo and a blurred copy of the photo as
 * background. onCreate reads the image Uri from the intent and decodes it with maxSize as the
 * target for both sides. It turns the image upright from EXIF, blurs it with applyStackBlur and
 * wires the toolbar buttons to EditorToolbarListener by action code. When a crop result arrives,
 * onActivityResult puts the cropped photo in photoImage and enables onTouch. onTouch drags, scales
 * and rotates that photo through currentMatrix, savedMatrix and touchMode. onResume shows the
 * frame bitmap taken from the application, and save, share and set each go through a confirmation
 * dialog.
 */
package com.quaromex.muslimcoupleweddingdresses;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quaromex.muslimcoupleweddingdresses.utils.StickerBtn;

import i4.TextHideTimer;

import i5.AdHolder;

import j6.SaveSharePrefs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.editor.ui.EditorToolbarListener;
import app.editor.ui.ImageActionListener;
import app.editor.ui.StickerCategoryAdapter;

import app.ui.ColorPickerView;

import s5.CropImageResult;
import s5.CropResult;

public class EditorActivity extends AppCompatActivity implements View.OnTouchListener {
    public ColorPickerView colorPicker;
    public AdHolder adBannerHelper;
    public ImageView photoImage;
    public ImageView frameImage;
    public RelativeLayout frameContainer;
    public ImageView overlayImage;
    public RecyclerView overlayRecycler;
    public SeekBar overlaySeekBar;
    public SeekBar brightnessSeekBar;

    public GridView gridView;
    public StickerCategoryAdapter adapter;
    public FrameColoringApplication app;
    public Bitmap frameBitmap;
    /**
     * Static, so one value is shared by every EditorActivity instance; each onCreate overwrites it
     * with its own view.
     */
    public static StickerBtn stickerBtn;

    public ImageView mainImage;
    public FrameLayout mainFrame;
    public ImageButton colorButton;
    public Toolbar toolbar;

    public int screenWidth;
    public Bitmap sourceBitmap;
    public ImageView backgroundImage;

    public String[] fileNames;
    public String currentText;
    public String currentFile;
    public Uri imageUri;

    /**
     * currentMatrix is what the touched view shows. savedMatrix is its snapshot at the start of a
     * gesture, and every move rebuilds currentMatrix from it so changes do not pile up across
     * events.
     */
    public final Matrix currentMatrix = new Matrix();
    public final Matrix savedMatrix   = new Matrix();
    public ImageView touchedImage;

    /**
     * Gesture state for onTouch: DRAG after the first finger goes down, ZOOM after a second finger
     * lands far enough away, and NONE after any finger lifts.
     */
    public int touchMode = MODE_NONE;
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    public final PointF startPoint = new PointF();
    public final PointF midPoint   = new PointF();
    /**
     * Pinch baseline: the finger spacing and the angle at the moment the second finger went down.
     */
    public float  oldDistance   = 1f;
    public float  oldRotation   = 0f;
    /**
     * Starts empty; a second-finger press replaces it with the two pointers' coordinates in the
     * order x0, x1, y0, y1.
     */
    public float[] lastTouchCoords = new float[0];
    public int maxSize = 0;
    public boolean isStickerGridShown = false;

    public boolean isUnmirrored;
    public boolean isOverlayShown = false;
    public boolean isBrightnessShown = false;
    public EditText textInput;
    public TextView textLabel;
    public Spinner  fontSpinner;
    public final String[] fontFiles = {
            "font1.ttf","font2.ttf","font3.ttf","font4.otf","font5.ttf",
            "font6.ttf","font7.otf","font8.ttf","font9.ttf"
    };

    /**
     * Steps run in order: banner, toolbar, views with the optional panels hidden, the photo load,
     * then the click wiring. The photo load needs backgroundImage to be found first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        adBannerHelper = new AdHolder();
        RelativeLayout adContainer = findViewById(R.id.layoutAdView);
        AdHolder.loadBanner(this, adContainer);
        app = (FrameColoringApplication) getApplication();
        // Read once here; onResume uses this copy to decide whether the frame is shown.
        frameBitmap = app.frameBitmap;

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every button shares EditorToolbarListener and differs only by the int code: 0
        // navigation, 1 frame image, 2 gallery, 3 text, 4 overlay, 5 sticker, 6 brightness, 7
        // flip, 8 photo.
        toolbar.setNavigationOnClickListener(new EditorToolbarListener(this, 0));

        photoImage= findViewById(R.id.iv_1);
        frameImage= findViewById(R.id.imgFrame);
        frameContainer= findViewById(R.id.frameContainer);
        frameContainer.setVisibility(View.GONE);
        mainImage = findViewById(R.id.main_img);
        overlayImage= findViewById(R.id.imgOverlayView);
        overlayImage.setVisibility(View.GONE);
        overlayRecycler= findViewById(R.id.recyclerOverlay);
        overlaySeekBar= findViewById(R.id.seekOverlay);
        overlaySeekBar.setVisibility(View.GONE);
        brightnessSeekBar= findViewById(R.id.seekBrightness);
        brightnessSeekBar.setVisibility(View.GONE);
        frameImage.setOnClickListener(new EditorToolbarListener(this, 1));
        findViewById(R.id.imgGallery)
                .setOnClickListener(new EditorToolbarListener(this, 2));
        mainFrame = findViewById(R.id.mainFrame);
        stickerBtn = findViewById(R.id.sticker_view); stickerBtn.setVisibility(View.GONE);
        gridView = findViewById(R.id.gridView); gridView.setVisibility(View.GONE);
        overlaySeekBar.setVisibility(View.GONE);
        overlayRecycler.setVisibility(View.GONE);
        backgroundImage = findViewById(R.id.bgImage);
        // Get screen width
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // maxSize is the larger of the saved display size and the screen width, e.g. screen 1080
        // and saved 1440 give 1440; it is passed as both target dimensions of the decode.
        if(SaveSharePrefs.getDisplaySize() > screenWidth){
            maxSize = SaveSharePrefs.getDisplaySize();
        }else {
            maxSize = screenWidth;
        }

        // With realPath true the "uri" extra is a plain file path string; otherwise the same key
        // carries a parcelable Uri.
        boolean isPath = getIntent().getBooleanExtra("realPath", false);
        Log.e("is_real_path",""+isPath);
        String uri = getIntent().getStringExtra("uri");
        if(isPath ) {
            imageUri = Uri.fromFile(new File(uri));
        } else {
            imageUri = getIntent().getParcelableExtra("uri");
        }
        try {
            // Load bitmap and rotate based on EXIF
            InputStream in = getContentResolver().openInputStream(imageUri);
            // decodeSampledBitmap receives two separate streams opened over the same Uri.
            InputStream in2 = getContentResolver().openInputStream(imageUri);
           sourceBitmap = TextHideTimer.decodeSampledBitmap(in, in2, maxSize, maxSize);
            Log.e("is_real_path",""+sourceBitmap);

            try {
                // EXIF is read through the content resolver, so file and content Uris both work.
                InputStream exifIn = getContentResolver().openInputStream(imageUri);
                ExifInterface exif = new ExifInterface(exifIn);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                exifIn.close();

                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                // Any other orientation leaves the matrix as identity.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                Log.e("this","inside this");
                // Rebuilds the bitmap through the rotation matrix with filtering; a 90 or 270
                // degree turn swaps the sides, e.g. 4000x3000 becomes 3000x4000.
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            }catch(Exception e){
                e.printStackTrace();
                Log.e("this no no","inside this");
            }
                // Also reached when EXIF reading fails, in which case the photo is shown
                // unrotated.
                backgroundImage.setImageBitmap(sourceBitmap);

            // The blur reads the bitmap back out of the view, and the view is then given the
            // blurred copy.
            Bitmap result = applyStackBlur(((BitmapDrawable)backgroundImage.getDrawable()).getBitmap());
            backgroundImage.setImageBitmap(result);
        }catch (Exception e){
            // Any failure while opening, decoding or blurring lands here and leaves the background
            // without the blurred photo; the rest of onCreate still runs.
            e.printStackTrace();
            Log.e("this no no no","inside this");
        }

        findViewById(R.id.imgText)
                .setOnClickListener(new EditorToolbarListener(this, 3));
        findViewById(R.id.imgOverlay)
                .setOnClickListener(new EditorToolbarListener(this, 4));
        findViewById(R.id.imgSticker)
                .setOnClickListener(new EditorToolbarListener(this, 5));
        findViewById(R.id.imgBrightness)
                .setOnClickListener(new EditorToolbarListener(this, 6));
        // The frame starts unmirrored; the flip button toggles this.
        isUnmirrored = true;
        findViewById(R.id.imgFlip)
                .setOnClickListener(new EditorToolbarListener(this, 7));

        photoImage.setOnClickListener(new EditorToolbarListener(this, 8));

    } // End of onCreate()
    /**
     * Maps a level to a colour filter with 45 as the neutral point, where alpha is 0. Above it, a
     * white layer drawn with SRC_OVER brightens with alpha (level-45)*255/100, e.g. level 100
     * gives 140; below it, the black layer uses SRC_ATOP.
     */
    public static PorterDuffColorFilter createBrightnessFilter(int level) {
        if (level >= 45) {
            int a = ((level - 45) * 255) / 100;
            int c = Color.argb(a, 255, 255, 255);
            return new PorterDuffColorFilter(c, PorterDuff.Mode.SRC_OVER);
        } else {
            // Below 45 a black layer darkens, growing from alpha 0 like the white one: level 0 gives
            // (45*255)/100 = 114.
            int alpha = ((45 - level) * 255) / 100;
            int tone = Color.argb(alpha, 0, 0, 0);
            return new PorterDuffColorFilter(tone, PorterDuff.Mode.SRC_ATOP);
        }
    }

    // Stack blur with radius 100, first along the rows, then along the columns.
    public final Bitmap applyStackBlur(Bitmap bitmap) {
        // With scale 1.0 the scaled bitmap keeps the original size; the copy made from it is
        // mutable, so setPixels can write the result into it.
        float scale = 1.0f;
        final int radius = 100;
        int[] red;
        int[] blue;
        int[] grn;
        int[] div;
        Bitmap finalBitmap = null;
        final int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int scaledWidth = Math.round(originalWidth * scale);
        int scaledHeight = Math.round(originalHeight * scale);

        Bitmap srcBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        finalBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
        int w = finalBitmap.getWidth();
        int h = finalBitmap.getHeight();

        int length = w*h;
        // pix holds ARGB pixels row by row at index y*w+x; the row pass reads it, and the column
        // pass writes the final colours back into it.
        int[] pix = new int[length];
        Log.e("pix", w+" "+h+" "+length );
        finalBitmap.getPixels(pix, 0, w, 0, 0, w, h);
        final int wh = w * h;
        final int len = Math.max(w,h);
        final int div2 = 2 * radius + 1;
        final int hm = h - 1;
        final int r1 = radius + 1;
        // The row pass stores its per-channel averages in these three arrays of w*h ints each, and
        // the column pass reads only them.
        red = new int[wh];
        grn = new int[wh];
        blue= new int[wh];
        int p,rsum,gsum,bsum,x,y,i,yp,yi,yw;
        int rinsum,ginsum,binsum,routsum,goutsum,boutsum;
        int rbs,stackpointer,stackstart;
        int[] sir;
        int vmin[] = new int[len];
        // Weights run from 1 at the window ends to radius+1 at the centre, so they sum to
        // (radius+1)^2 = 10201, which divsum equals since (201+1)>>1 = 101. div[sum] = sum/10201
        // turns a weighted sum into an average, and the largest sum, 255*10201, stays below the
        // table size 256*10201.
        int divsum = (div2+1)>>1;
        divsum *= divsum;
        div = new int[256*divsum];
        for (i = 0; i < 256*divsum; i++) {
            div[i] = i / divsum;
        }
        // Ring buffer of the 2*radius+1 = 201 pixels in the window, one RGB triple each;
        // stackpointer marks the centre entry.
        int[][] stack = new int[div2][3];
        yw=yi=0;
        for (y=0; y<h; y++){
            // The window is rebuilt for each row: the out sums hold the left half and centre, the
            // in sums the right half, and rsum, gsum and bsum the weighted totals.
            rsum = gsum = bsum = routsum = goutsum = boutsum = rinsum = ginsum = binsum = 0;
            for(i=-radius; i<=radius; i++){
                // Positions off either end of the row are clamped so edge pixels repeat, e.g. i =
                // -100 reads x = 0.
                p = pix[yi+Math.min(w-1,Math.max(i,0))];
                sir = stack[i+radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                // Weight falls linearly from 101 at i = 0 to 1 at i = 100 or -100.
                rbs = radius+1-Math.abs(i);
                rsum += sir[0]*rbs;
                gsum += sir[1]*rbs;
                bsum += sir[2]*rbs;
                if (i>0){
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            stackpointer = radius;
            for (x=0; x<w; x++){
                // Each step writes the current average, then slides the window one pixel right.
                // Subtracting the out sums lowers every left-half weight by one, the oldest entry
                // leaves, the pixel at x+radius+1 enters, and the new centre entry moves from the
                // in sums to the out sums.
                red[yi] = div[rsum]; grn[yi] = div[gsum]; blue[yi] = div[bsum];
                rsum -= routsum; gsum -= goutsum; bsum -= boutsum;
                stackstart = stackpointer-radius+div2;
                sir = stack[stackstart%div2];
                routsum -= sir[0]; goutsum -= sir[1]; boutsum -= sir[2];
                if(y==0){
                    // vmin depends only on x, so it is filled on the first row and reused; it
                    // stops at w-1, repeating the last pixel near the right edge.
                    vmin[x] = Math.min(x+radius+1,w-1);
                }
                p = pix[yw+vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = (p & 0x0000ff);
                rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2];
                rsum += rinsum; gsum += ginsum; bsum += binsum;
                stackpointer = (stackpointer+1)%div2;
                sir = stack[stackpointer%div2];
                routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2];
                rinsum -= sir[0]; ginsum -= sir[1]; binsum -= sir[2];
                yi++;
            }
            // yi and yw both end this row at the start of the next one.
            yw += w;
        }
        for (x=0; x<w; x++) {
            rsum = gsum = bsum = routsum = goutsum = boutsum = rinsum = ginsum = binsum = 0;
            // yp starts radius rows above the top; Math.max clamps those rows to row 0.
            yp = -radius*w;
            for(i=-radius; i<=radius; i++){
                yi = Math.max(0,yp)+x;
                sir = stack[i+radius];
                sir[0] = red[yi];
                sir[1] = grn[yi];
                sir[2] = blue[yi];
                rbs = radius+1-Math.abs(i);
                rsum += red[yi]*rbs;
                gsum += grn[yi]*rbs;
                bsum += blue[yi]*rbs;
                if (i>0){
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp stops advancing once i reaches hm, so for an image shorter than the radius
                // the lower half repeats the last row, e.g. h = 50 stops at row 49.
                if(i<hm) {
                    yp += w;
                }
            }
            yi=x;
            stackpointer = radius;
            for (y=0; y<h; y++) {
                // Keeps the original alpha and replaces only the RGB bits with the averages.
                pix[yi] = (0xff000000 & pix[yi]) | (div[rsum]<<16) | (div[gsum]<<8) | div[bsum];
                rsum -= routsum; gsum -= goutsum; bsum -= boutsum;
                stackstart = stackpointer-radius+div2;
                sir = stack[stackstart%div2];
                routsum -= sir[0]; goutsum -= sir[1]; boutsum -= sir[2];
                if(x==0){
                    // vmin now holds the offset of row min(y+101, h-1); it is filled during the
                    // first column and reused for all the others.
                    vmin[y] = Math.min(y+r1,hm)*w;
                }
                p = x+vmin[y];
                sir[0] = red[p];
                sir[1] = grn[p];
                sir[2] = blue[p];
                rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2];
                rsum += rinsum; gsum += ginsum; bsum += binsum;
                stackpointer = (stackpointer+1)%div2;
                sir = stack[stackpointer];
                routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2];
                rinsum -= sir[0]; ginsum -= sir[1]; binsum -= sir[2];
                yi+=w;
            }
        }
        Log.e("pix", w+" "+h+" "+length );
        finalBitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return finalBitmap;
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; the event needs
     * two pointers, and onTouch uses only differences between two calls.
     */
    public final float rotationAngle(MotionEvent m) {
        double delta_x = (m.getX(0) - m.getX(1));
        double delta_y = (m.getY(0) - m.getY(1));
        return (float)Math.toDegrees(Math.atan2(delta_y, delta_x));
    }

    /**
     * Distance between the first two pointers, e.g. (0,0) and (30,40) give 50; the event needs at
     * least two pointers.
     */
    public final float pointerSpacing(MotionEvent m) {
        float x = m.getX(0) - m.getX(1);
        float y = m.getY(0) - m.getY(1);
        return (float)Math.sqrt(x*x + y*y);
    }

    /**
     * Handles only request code 203 and reads the crop result from the "CROP_IMAGE_EXTRA_RESULT"
     * extra; result code 204 leads to no action.
     */
    @Override
    public final void onActivityResult(int r, int res, Intent d) {
        super.onActivityResult(r, res, d);
        if(r == 203) {
            CropResult result = d != null
                    ? (CropImageResult) d.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                    : null;
            if(res == RESULT_OK) {
                Uri imageUri = result.uri;
                Bitmap bitmap = null;
                try {
                    // If loading fails, the exception is only logged and photoImage gets a null
                    // bitmap.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                photoImage.setImageBitmap(bitmap);
                // Touch gestures on the photo become active only from here, after a crop has
                // succeeded.
                photoImage.setOnTouchListener(this);
                // mainImage is assigned in onCreate, so it is set even when no frame shows.
                mainImage.setAlpha(0.5f);
                // The half opacity set above stays until a finger lifts in onTouch.
                Toast.makeText(this, "CLICK CENTER AND ADJUST PHOTO", Toast.LENGTH_LONG).show();
            } else if(res == 204) {
                // cropping failed; the result is not used further
            }
        }
    }


    /**
     * Consumes every event on the touched image and rebuilds its matrix from savedMatrix. A
     * one-finger drag translates from the press point, and a two-finger pinch scales about the
     * fingers' midpoint and rotates about the view centre. The whole event is logged first.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        touchedImage = (ImageView) v;
        // The MATRIX scale type is needed for the setImageMatrix call at the end to take effect.
        touchedImage.setScaleType(ImageView.ScaleType.MATRIX);
        String[] actionNames = {"DOWN","UP","MOVE","CANCEL","OUTSIDE",
                "POINTER_DOWN","POINTER_UP","7?","8?","9?"};
        StringBuilder log = new StringBuilder()
                .append("event ACTION_")
                .append(actionNames[ev.getAction() & MotionEvent.ACTION_MASK]);
        int actionMasked = ev.getAction() & MotionEvent.ACTION_MASK;
        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN
                || actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // For secondary-pointer events, the bits above ACTION_POINTER_ID_SHIFT are logged as
            // well.
            log.append("(pid ")
                    .append(ev.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT)
                    .append(")");
        }
        log.append("[");
        for (int i = 0; i < ev.getPointerCount(); i++) {
            log.append("#").append(i).append("(pid ")
                    .append(ev.getPointerId(i)).append(")=")
                    .append((int)ev.getX(i)).append(",")
                    .append((int)ev.getY(i));
            if (i + 1 < ev.getPointerCount()) log.append(";");
        }
        log.append("]");
        Log.d("Touch", log.toString());
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot the matrix so each MOVE translates from this press point rather than
                // adding to the last move.
                savedMatrix.set(currentMatrix);
                startPoint.set(ev.getX(), ev.getY());
                Log.d("Touch", "mode=DRAG");
                touchMode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = pointerSpacing(ev);
                // Fingers 10 px apart or closer do not start a zoom, so the ratio
                // newDist/oldDistance never divides by a tiny spacing; the mode then stays as it
                // was.
                if (oldDistance > 10f) {
                    savedMatrix.set(currentMatrix);
                    float cx = (ev.getX(0) + ev.getX(1)) / 2f;
                    float cy = (ev.getY(0) + ev.getY(1)) / 2f;
                    midPoint.set(cx, cy);
                    touchMode = MODE_ZOOM;
                }
                lastTouchCoords = new float[4];
                lastTouchCoords[0] = ev.getX(0);
                lastTouchCoords[1] = ev.getX(1);
                lastTouchCoords[2] = ev.getY(0);
                lastTouchCoords[3] = ev.getY(1);
                // The rotation baseline is taken even when no zoom starts.
                oldRotation = rotationAngle(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    mainImage.setAlpha(0.5f);
                    // The offset is the total since ACTION_DOWN, e.g. a press at (100,200) moved
                    // to (130,180) shifts by (30,-20).
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(
                            ev.getX() - startPoint.x,
                            ev.getY() - startPoint.y
                    );
                } else if (touchMode == MODE_ZOOM && ev.getPointerCount() == 2) {
                    float newDist = pointerSpacing(ev);
                    currentMatrix.set(savedMatrix);
                    if (newDist > 10f) {
                        // Scale is relative to the spacing at press, e.g. 100 px growing to 150 px
                        // gives 1.5 about the midpoint.
                        float sc = newDist / oldDistance;
                        currentMatrix.postScale(sc, sc, midPoint.x, midPoint.y);
                    }
                    if (lastTouchCoords != null) {
                        float angle = rotationAngle(ev);
                        // The rotation pivot is the view's centre, from integer halves of its
                        // measured size, not the finger midpoint.
                        currentMatrix.postRotate(
                                angle - oldRotation,
                                touchedImage.getMeasuredWidth() / 2,
                                touchedImage.getMeasuredHeight() / 2
                        );
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so the remaining finger moves nothing until
                // a new ACTION_DOWN starts a drag.
                mainImage.setAlpha(1.0f);
                touchMode = MODE_NONE;
                Log.d("Touch", "mode=NONE");
                break;
        }
        // Applied on every event, including those that leave the matrix unchanged.
        touchedImage.setImageMatrix(currentMatrix);
        // Returning true keeps the MOVE and UP events of this gesture coming to this listener.
        return true;
    }

    /**
     * The three button handlers differ only in the type string they pass to showConfirmDialog.
     */
    public void saveClick(View view) {
        showConfirmDialog("save");
    }
    public void shareClick(View view) {
        showConfirmDialog("share");
    }
    public void setClick(View view) {
        showConfirmDialog("set");
    }

    /**
     * Picks the title, message and positive action code (0 save, 1 share, 2 set) by type, and the
     * No button always gets code 3. A type that no branch takes gives a dialog with only the No
     * button.
     */
    public final void showConfirmDialog(String type) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        if (type == "save") {
            b.setTitle("Save")
                    .setMessage("Do you want to save this image?")
                    .setPositiveButton("Yes", new ImageActionListener(this, 0));
        } else if (type == "share") {
            b.setTitle("Share")
                    .setMessage("Do you want to share this image?")
                    .setPositiveButton("Yes", new ImageActionListener(this, 1));
        } else if (type == "set") {
            b.setTitle("Set As")
                    .setMessage("Do you want to Set As image?")
                    .setPositiveButton("Yes", new ImageActionListener(this, 2));
        }
        b.setNegativeButton("No", new ImageActionListener(this, 3))
                .create().show();
    }

    @Override public final void onStart() {
        super.onStart();
    }

    /**
     * Shows the frame only when the application held a frame bitmap at onCreate, looking mainImage
     * up again before setting the bitmap on it.
     */
    @Override public final void onResume() {
        super.onResume();
        if (frameBitmap != null) {
            frameContainer.setVisibility(View.VISIBLE);
            mainImage = findViewById(R.id.main_img);
            mainImage.setImageBitmap(frameBitmap);
        } else {
            frameContainer.setVisibility(View.GONE);
        }
    }

    @Override public final void onStop() {
        super.onStop();
    }

    @Override public final void onBackPressed() {
        super.onBackPressed();
    }
}
