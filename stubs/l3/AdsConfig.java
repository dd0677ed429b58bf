// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package l3;

import com.google.android.gms.internal.ads.ne;

/** The SDK's flag values; the stand-in answers each flag's default. */
public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(ne flag) {
            return flag.m();
        }
    }
}
