package app.jsapi.model;

/**
 * The argument of a bridge call that only names a kind: {"type": "..."}.
 */
public final class WebTypeBean {
    private String type;

    public String getType() {
        return type;
    }
}
