/*
 * Settings a loader supplies: asset path, source bits, local path, URL.
 */
package app.data.loader;

public interface LoaderConfig {
    String getAssetPath();

    int getSources();

    String getLocalPath();

    String getUrl();
}
