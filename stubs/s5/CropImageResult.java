// Stand-in for Android-Image-Cropper (not served here): picks an image, crops it to the aspect ratio, returns it.
package s5;

import android.net.Uri;
import android.os.Parcel;

public final class CropImageResult extends CropResult {
    public CropImageResult(Uri uri) {
        super(uri);
    }

    public static final Creator<CropImageResult> CREATOR = new Creator<CropImageResult>() {
        @Override
        public CropImageResult createFromParcel(Parcel in) {
            // Only the uri survives, unlike the library's result.
            return new CropImageResult(in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public CropImageResult[] newArray(int size) {
            return new CropImageResult[size];
        }
    };
}
