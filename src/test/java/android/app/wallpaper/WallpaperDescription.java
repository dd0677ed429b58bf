package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which SDK 35 lacks, so
 * WallpaperManager cannot load without it. Only the host's tests need it; the app never uses it.
 */
public final class WallpaperDescription {
}
