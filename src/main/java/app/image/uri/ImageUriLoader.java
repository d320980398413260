/*
 * Glide ModelLoader for String models. It rewrites each url through a WebpUrlFormatter and
 * delegates the actual fetch to a Uri loader. handles accepts only urls the formatter supports.
 * buildLoadData turns the rewritten string into a file Uri for absolute paths and scheme-less
 * strings, or into a parsed Uri otherwise, and returns the delegate's LoadData. It returns null
 * when the rewritten url is empty. Factory builds the loader around the Uri-to-InputStream loader
 * obtained from Glide's multi-factory.
 */
package app.image.uri;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.image.uri.format.UrlFormatter;
import app.image.uri.format.WebpUrlFormatter;

import java.io.File;
import java.io.InputStream;
import java.util.NoSuchElementException;

public final class ImageUriLoader<DataT> implements ModelLoader {
    /**
     * The loader that performs the fetch once the url has become a Uri.
     */
    public final ModelLoader<Uri, DataT> uriLoader;
    public final UrlFormatter formatter;

    public static final class Factory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            AppMethodBeat.i(50718);
            // Asks Glide's registry for a loader from Uri to InputStream, so the fetch follows
            // whatever Uri loaders are registered.
            ImageUriLoader imageUriLoader = new ImageUriLoader(multiFactory.build(Uri.class, InputStream.class));
            AppMethodBeat.o(50718);
            return imageUriLoader;
        }
    }

    public ImageUriLoader(ModelLoader<Uri, DataT> uriLoader) {
        AppMethodBeat.i(50730);
        this.uriLoader = uriLoader;
        this.formatter = new WebpUrlFormatter();
        AppMethodBeat.o(50730);
    }

    @Override
    public boolean handles(Object model) {
        AppMethodBeat.i(50720);
        String url = (String) model;
        AppMethodBeat.i(50719);
        boolean isSupported = this.formatter.isSupported(url);
        AppMethodBeat.o(50719);
        AppMethodBeat.o(50720);
        return isSupported;
    }

    @Override
    public ModelLoader.LoadData<DataT> buildLoadData(Object model, int width, int height, Options options) {
        Uri uri;
        AppMethodBeat.i(50716);
        String url = (String) model;
        AppMethodBeat.i(50713);
        String buildUrl = this.formatter.buildUrl(url, width, height, options);
        AppMethodBeat.i(50724);
        ModelLoader.LoadData<DataT> loadData = null;
        // An empty rewrite, such as the one produced for an empty url, returns null LoadData and
        // skips the delegate.
        if (buildUrl == null || buildUrl.length() == 0) {
            AppMethodBeat.o(50724);
            uri = null;
        } else {
            if (buildUrl.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // an absolute path is loaded as a local file
            if (buildUrl.charAt(0) == '/') {
                AppMethodBeat.i(50726);
                uri = Uri.fromFile(new File(buildUrl));
                AppMethodBeat.o(50726);
            } else {
                uri = Uri.parse(buildUrl);
                if (uri.getScheme() == null) {
                    AppMethodBeat.i(50726);
                    uri = Uri.fromFile(new File(buildUrl));
                    AppMethodBeat.o(50726);
                }
            }
            AppMethodBeat.o(50724);
        }
        if (uri != null) {
            loadData = this.uriLoader.buildLoadData(uri, width, height, options);
        }
        AppMethodBeat.o(50713);
        AppMethodBeat.o(50716);
        return loadData;
    }
}
