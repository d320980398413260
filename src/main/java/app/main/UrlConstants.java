/*
 * Central store of API, H5, Adjust and user endpoints, hosts and paths for production, sandbox and
 * preview, held as mutable static strings.
 */
package app.main;

/**
 * 常量管理类
 */
@SuppressWarnings("WeakerAccess")
public final class UrlConstants {
    public static String API_BASE_URL = "https://api.clipstream.example",
            API_ACC_BASE_URL = "https://api-acc.clipstream.example",
            SANDBOX_API_BASE_URL = "http://sandbox-api.clipstream.example",

    H5_BASE_URL = "https://h5.clipstream.example",
            SANDBOX_H5_BASE_URL = "http://sandbox-h5.clipstream.example",
            PREVIEW_H5_BASE_URL = "https://preview-h5.clipstream.example",
            ADJUST_API_BASE_URL = "https://adjust-api.clipstream.example",
            USER_API_URL = "https://userapi.clipstream.example/app/user",
            PURI_PATH = "/puri", H5_PATH = "/h5";
    public static String FILE_HOST = "file.clipstream.example";
    public static String H5_HOST = "h5.clipstream.example";

    /**
     * Built once at class initialization: each page URL is its base URL followed by H5_PATH.
     * Changing either part later does not update these three combined URLs.
     */
    public static String H5_PAGE_URL = H5_BASE_URL + H5_PATH;
    public static String SANDBOX_H5_PAGE_URL = SANDBOX_H5_BASE_URL + H5_PATH;
    public static String PREVIEW_H5_PAGE_URL = PREVIEW_H5_BASE_URL + H5_PATH;
}
