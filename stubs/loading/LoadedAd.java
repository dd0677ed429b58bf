// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package loading;

/** A delivered full-screen ad. */
public abstract class LoadedAd {
}
