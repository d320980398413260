/*
 * Abstract RemoteDataLoader of String values that adds only a type constant of 0; its static
 * initializer reads the API base URL.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.data.loader.RemoteDataLoader;

import app.main.UrlConstants;

public abstract class ShareConfig extends RemoteDataLoader<String> {

    public static final int SHARE_CONFIG_TYPE = 0;

    static {
        AppMethodBeat.i(22099);
        String basePath = UrlConstants.API_BASE_URL;
        AppMethodBeat.o(22099);
    }
}
