package android.app.wallpaper;

/**
 * Stand-in for the host, not part of the app: Robolectric 4.18.1's WallpaperManager shadow names
 * this API 36 platform class, which android-all 15 lacks, so WallpaperManager could not load under
 * sdk 35. It is on the test class path only and is never used on that level.
 */
public final class WallpaperDescription {
}
