/*
 * Carries a result code with a title, a message and optional detail text, all as public mutable
 * fields.
 */
package app.cache.model2;

public class ResultInfo {
    public int code;
    public String message;
    public String title;
    public String detail;

    /**
     * Leaves detail null; only the four-argument constructor sets it.
     */
    public ResultInfo(int code, String title, String message) {
        this.code = code;
        this.title = title;
        this.message = message;
    }

    public ResultInfo(int code, String title, String message, String detail) {
        this.code = code;
        this.title = title;
        this.message = message;
        this.detail = detail;
    }
}
