package jalvatix;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implements;

/**
 * Robolectric's own WallpaperManager shadow needs a class that the SDK 35 runtime lacks
 * (android.app.wallpaper.WallpaperDescription); with this one the platform class runs as it is.
 * Listed in robolectric.properties.
 */
@Implements(WallpaperManager.class)
public class PlainWallpaperManager {
}
