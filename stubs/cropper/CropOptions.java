// Stand-in for Android-Image-Cropper (not served here): picks an image, crops it to the aspect ratio, returns it.
package cropper;

import android.os.Parcel;
import android.os.Parcelable;

public final class CropOptions implements Parcelable {
    public Guidelines guidelines = Guidelines.ON;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;

    public CropOptions() {
    }

    /**
     * This stub checks only the aspect ratio, whereas the library's crop options also reject bad
     * zoom, touch radius and crop window sizes.
     */
    public void validate() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guidelines.name());
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(fixAspectRatio ? 1 : 0);
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            CropOptions options = new CropOptions();
            options.guidelines = Guidelines.valueOf(in.readString());
            options.aspectRatioX = in.readInt();
            options.aspectRatioY = in.readInt();
            options.fixAspectRatio = in.readInt() == 1;
            return options;
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
