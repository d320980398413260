package app.lifecycle;

import android.net.Uri;

import app.main.UrlConstants;

/**
 * The server addresses the app is built with, under the names its start-up, request and link
 * code use. Hosts with a scheme ("https://...") are base urls; QUIC_HOST and webHost are bare
 * host names. All of them come from UrlConstants.
 */
public final class AppConfig {
    /** The API server. */
    public static final String API_HOST = UrlConstants.API_BASE_URL;
    /** The API server for clients on TLS 1.2 (the same server). */
    public static final String API_HOST_TLS = UrlConstants.API_BASE_URL;
    /** The accelerated API server. */
    public static final String API_ACC_HOST = UrlConstants.API_ACC_BASE_URL;
    /** The developers' sandbox API server. */
    public static final String SANDBOX_API_HOST = UrlConstants.SANDBOX_API_BASE_URL;
    /** The API server's host, which images are fetched from over QUIC when that is on. */
    public static final String QUIC_HOST = Uri.parse(UrlConstants.API_BASE_URL).getHost();

    public static final String apiHost = API_HOST;
    public static final String http2ApiHost = API_HOST;

    /** The base url of the app's API paths (server plus the "/puri" prefix). */
    public static final String BASE_URL = UrlConstants.API_BASE_URL + UrlConstants.PURI_PATH;
    public static final String baseUrl = BASE_URL;

    /** The web pages' host and base urls: normal, developers' sandbox, preview. */
    public static final String webHost = UrlConstants.H5_HOST;
    public static final String H5_HOST_URL = UrlConstants.H5_PAGE_URL;
    public static final String BOSS_H5_HOST_URL = UrlConstants.SANDBOX_H5_PAGE_URL;
    public static final String DEV_H5_HOST_URL = UrlConstants.PREVIEW_H5_PAGE_URL;

    private AppConfig() {
    }
}
