package app.share;

import android.graphics.drawable.Drawable;

/**
 * One target in a share list: its kind (0 an app, 1 more, 3 report, 6 copy link …), the app's
 * package when it is an app, and the icon and title shown for it.
 */
public class ShareItem {
    public final int type;
    public final String packageName;
    public final Drawable icon;
    public final String title;

    public ShareItem(int type, String packageName, Drawable icon, CharSequence title) {
        this.type = type;
        this.packageName = packageName;
        this.icon = icon;
        this.title = title != null ? title.toString() : null;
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
