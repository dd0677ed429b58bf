package l2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a frame from assets/frame. The frames here are plain images, so their bytes are handed on
 * as they are; no decoder is written.
 */
public final class AssetDecryptor {

    public final Context context;
    public final String key;

    public AssetDecryptor(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public byte[] decrypt(String name) throws IOException {
        // The name is relative to assets/frame; a missing file throws IOException to the caller.
        try (InputStream in = context.getAssets().open("frame/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1; the stream closes even if a read
            // throws.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
