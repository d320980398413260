package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which the SDK 35
 * framework lacks, so WallpaperManager would not load under the tests' SDK without it.
 */
public final class WallpaperDescription {
}
