// Stand-in for the Google mobile ads SDK (not served here): no network, nothing shown.
package e3;

/** Request configuration: -1 in a field means it was not set. */
public final class q_2 {
    public int a = -1;
    public int b = -1;
}
