// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package e3;

import android.content.Context;

import l3.NativeAdLoader;

public final class AdLoaderBuilder {
    public final NativeAdLoader loader;

    public AdLoaderBuilder(Context context, String adUnitId) {
        this.loader = new NativeAdLoader(context);
    }

    public NativeAdLoader build() {
        return loader;
    }
}
