// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package l3;

import j2.VideoOptionsBuilder;

public final class VideoOptionsParcel {
    public VideoOptionsParcel(VideoOptionsBuilder options) {
    }
}
