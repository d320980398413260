package app.report;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The white-list group that a content item's tag keys carry ("ssss_whitelist_<cp>_<type>"): the
 * content provider and content type reported with the item. DEFAULT, both empty, stands for an
 * item without such a tag.
 */
public final class WhitelistGroup {
    public static final WhitelistGroup DEFAULT = new WhitelistGroup("", "", null);

    public final String cp;
    public final String type;

    public WhitelistGroup(String cp, String type, DefaultConstructorMarker marker) {
        this.cp = cp;
        this.type = type;
    }

    public String getContentCp() {
        return cp;
    }

    public String getContentType() {
        return type;
    }
}
