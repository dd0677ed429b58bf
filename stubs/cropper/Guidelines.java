// Stand-in for Android-Image-Cropper (not served here): picks an image, crops it to the aspect ratio, returns it.
package cropper;

public enum Guidelines {
    /**
     * Only ON here; the library's enum also has OFF and ON_TOUCH.
     */
    ON
}
