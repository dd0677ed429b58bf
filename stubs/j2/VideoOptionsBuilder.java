// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package j2;

public final class VideoOptionsBuilder {
    public VideoOptionsBuilder() {
    }

    public VideoOptionsBuilder(VideoOptionsBuilder builder) {
    }
}
