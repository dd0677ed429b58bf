/*
 * Grid adapter for the editors' sticker panels. Each cell loads "<position>.png" from the assets
 * sticker folder with Glide. Each cell also gets a click listener carrying its position and a mode
 * that tells the single-image editor (1) from the couple editor (3). Which constructor is used
 * fixes that mode.
 */
package app.editor.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.quaromex.muslimcoupleweddingdresses.EditorActivity;
import com.quaromex.muslimcoupleweddingdresses.EditorCoupleActivity;
import com.quaromex.muslimcoupleweddingdresses.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Grid adapter that shows the sticker images from the assets folder.
 */
public final class StickerAdapter extends BaseAdapter {

    public final int mode;

    /**
     * Set by the caller; positions run from 0 to count - 1.
     */
    public final int count;
    /**
     * Incremented on each bind and used only in the log line.
     */
    public int loadCount;
    public final String folder;
    public final AppCompatActivity host;
    public final LayoutInflater inflater;

    public StickerAdapter(EditorActivity host, EditorActivity context, int count) {
        this.mode = 0;
        this.host = host;
        this.inflater = LayoutInflater.from( context );
        this.count = count;
        this.folder = "stickers";
    }

    public StickerAdapter(EditorCoupleActivity host, EditorCoupleActivity context, int count) {
        this.mode = 1;
        this.host = host;
        this.inflater = LayoutInflater.from( context );
        this.count = count;
        this.folder = "stickers";
    }

    @Override
    public final int getCount() {
        return count;
    }


    @Override
    public final Object getItem(int i) {
        // Both branches return the cell count, whatever the position.
        switch (mode){
            case 0:
               return count;
            default:
                return count;
        }

    }


    @Override
    public final long getItemId(int i) {
        return i;
    }


    @Override
    public final View getView(int position, View viewHolder, ViewGroup parent) {
        switch (mode){
            case 0:
                final StickerItemHolder itemHolder;
                // Recycled cells reuse the holder stored in their tag, so the layout is inflated
                // only for new cells.
                if (viewHolder == null) {
                    viewHolder = inflater.inflate( R.layout.sticker_category_item_view, parent, false );

                    itemHolder = new StickerItemHolder();

                    itemHolder.imageView = viewHolder.findViewById( R.id.imgSticker );
                    viewHolder.setTag( itemHolder );
                } else {
                    itemHolder = (StickerItemHolder) viewHolder.getTag();
                }

                Glide.with(host).load( "file:///android_asset/" + folder+"/" +position + ".png" )
                        .into( itemHolder.imageView );
                // The logged path uses the bind counter, not the position, so it can differ from
                // the file actually loaded.
                Log.e( "path", "file:///android_asset/" + folder+"/" + ++loadCount + ".png" );
                // A new listener is set on each bind, so a recycled cell carries the position of
                // its current item.
                viewHolder.setOnClickListener( new StickerClickListener(this, position, 1) );
                return viewHolder;
            default:
                final ImageHolder imageHolder;
                if (viewHolder == null) {
                    viewHolder = inflater.inflate( R.layout.sticker_category_item_view, parent, false );

                    imageHolder = new ImageHolder();

                    imageHolder.imageView = viewHolder.findViewById( R.id.imgSticker );
                    viewHolder.setTag( imageHolder );
                } else {
                    imageHolder = (ImageHolder) viewHolder.getTag();
                }

                Glide.with(host).load( "file:///android_asset/" + folder+"/" +position + ".png" )
                        .into( imageHolder.imageView );
                Log.e( "path", "file:///android_asset/" + folder+"/" + ++loadCount + ".png" );
                viewHolder.setOnClickListener( new StickerClickListener(this, position, 3) );
                return viewHolder;

        }

    }

}
