// Stand-in for Android-Image-Cropper (not served here): picks an image, crops it to the aspect ratio, returns it.
package s5;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class CropResult implements Parcelable {
    public final Uri uri;

    public CropResult(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }
}
