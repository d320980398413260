/*
 * Mutable holder for a numeric code with message, detail and an optional extra string, all in
 * public fields.
 */
package app.model;

public class ResultInfo {
    public int code;
    public String message;
    public String detail;
    public String extra;

    /**
     * This form leaves extra null.
     */
    public ResultInfo(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public ResultInfo(int code, String message, String detail, String extra) {
        this.code = code;
        this.message = message;
        this.detail = detail;
        this.extra = extra;
    }
}
