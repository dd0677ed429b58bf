// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package errors;

public final class AdError {
    public final int code;
    public final Object message;

    public AdError(int code, Object message) {
        this.code = code;
        this.message = message;
    }
}
