package app.share;

import android.graphics.drawable.Drawable;

/**
 * One entry of a share panel: an app to share to (type 0, with its package) or an action such as
 * copy link (6), more (1), report (3) or download (14), with its icon and label. source and
 * className are the label the share reports carry for the entry.
 */
public class ShareItem {
    public int type;
    public String packageName;
    public Drawable icon;
    public String title;
    public String source;
    public String className;

    public ShareItem(int type, String packageName, Drawable icon, CharSequence title) {
        this.type = type;
        this.packageName = packageName;
        this.icon = icon;
        this.title = title != null ? title.toString() : null;
        this.source = this.title;
        this.className = this.title;
    }

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
