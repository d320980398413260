/*
 * Mutable value class for one notification's content, style codes and click intent, with Kotlin
 * data-class style equality, hashing and text form. All sixteen fields take part in equals,
 * hashCode and toString. Every field is public and writable, so changing an item after it is
 * stored in a hash-based collection changes its hash and breaks lookups.
 */
package push.config;

import android.app.PendingIntent;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationItem {
    /**
     * Empty companion holder created once when the class loads; it carries no state.
     */
    public static final NotificationItemCompanion companion;
    public String bigPicUrl;
    public String body;
    public String btnText;
    public int badge;
    public List<Integer> colorList;
    public String iconUrl;
    public int id;
    /**
     * Only the value 1 counts as having a pattern; see hasPattern.
     */
    public int pattern;
    public PendingIntent pendingIntent;
    public int pushType;
    public int smallImgStyle;
    public int style;
    public String templateBody;
    public String templateTitle;
    public String title;
    public String type;

    static {
        AppMethodBeat.i(48084);
        companion = new NotificationItemCompanion(null);
        AppMethodBeat.o(48084);
    }

    public static final class NotificationItemCompanion {
        public NotificationItemCompanion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * The nine reference parameters other than pendingIntent must be non-null; a null makes the
     * check throw before any field is set.
     */
    public NotificationItem(int id, String type, String title, String body, String bigPicUrl, String iconUrl, String btnText, int style, int smallImgStyle, int pushType, String templateTitle, String templateBody, int badge, int pattern, List<Integer> colorList, PendingIntent pendingIntent) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(bigPicUrl, "bigPicUrl");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(btnText, "btnText");
        Intrinsics.checkNotNullParameter(templateTitle, "templateTitle");
        Intrinsics.checkNotNullParameter(templateBody, "templateBody");
        Intrinsics.checkNotNullParameter(colorList, "colorList");
        AppMethodBeat.i(48073);
        this.id = id;
        this.type = type;
        this.title = title;
        this.body = body;
        this.bigPicUrl = bigPicUrl;
        this.iconUrl = iconUrl;
        this.btnText = btnText;
        this.style = style;
        this.smallImgStyle = smallImgStyle;
        this.pushType = pushType;
        this.templateTitle = templateTitle;
        this.templateBody = templateBody;
        this.badge = badge;
        this.pattern = pattern;
        this.colorList = colorList;
        // pendingIntent is not taken from the parameter; it starts out null.
        this.pendingIntent = null;
        AppMethodBeat.o(48073);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        AppMethodBeat.i(48156);
        if (this != obj) {
            if (obj instanceof NotificationItem) {
                NotificationItem notificationItem = (NotificationItem) obj;
                if (this.id == notificationItem.id && Intrinsics.areEqual(this.type, notificationItem.type) && Intrinsics.areEqual(this.title, notificationItem.title) && Intrinsics.areEqual(this.body, notificationItem.body) && Intrinsics.areEqual(this.bigPicUrl, notificationItem.bigPicUrl) && Intrinsics.areEqual(this.iconUrl, notificationItem.iconUrl) && Intrinsics.areEqual(this.btnText, notificationItem.btnText) && this.style == notificationItem.style && this.smallImgStyle == notificationItem.smallImgStyle && this.pushType == notificationItem.pushType && Intrinsics.areEqual(this.templateTitle, notificationItem.templateTitle) && Intrinsics.areEqual(this.templateBody, notificationItem.templateBody) && this.badge == notificationItem.badge && this.pattern == notificationItem.pattern && Intrinsics.areEqual(this.colorList, notificationItem.colorList) && Intrinsics.areEqual(this.pendingIntent, notificationItem.pendingIntent)) {
                    result = true;
                    AppMethodBeat.o(48156);
                    return result;
                }
            }
            result = false;
            AppMethodBeat.o(48156);
            return result;
        }
        AppMethodBeat.o(48156);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(48149);
        int idHash = this.id * 31;
        String type = this.type;
        int intentHash = 0;
        int typeHash = (idHash + (type != null ? type.hashCode() : 0)) * 31;
        String title = this.title;
        int titleHash = (typeHash + (title != null ? title.hashCode() : 0)) * 31;
        String body = this.body;
        int bodyHash = (titleHash + (body != null ? body.hashCode() : 0)) * 31;
        String bigPicUrl = this.bigPicUrl;
        int bigPicHash = (bodyHash + (bigPicUrl != null ? bigPicUrl.hashCode() : 0)) * 31;
        String iconUrl = this.iconUrl;
        int iconHash = (bigPicHash + (iconUrl != null ? iconUrl.hashCode() : 0)) * 31;
        String btnText = this.btnText;
        // Folds in btnText, then the three style ints as raw values, each step multiplied by 31.
        int styleHash = ((((iconHash + (btnText != null ? btnText.hashCode() : 0)) * 31 + this.style) * 31 + this.smallImgStyle) * 31 + this.pushType) * 31;
        String templateTitle = this.templateTitle;
        int templateTitleHash = (styleHash + (templateTitle != null ? templateTitle.hashCode() : 0)) * 31;
        String templateBody = this.templateBody;
        int patternHash = (((templateTitleHash + (templateBody != null ? templateBody.hashCode() : 0)) * 31 + this.badge) * 31 + this.pattern) * 31;
        List<Integer> list = this.colorList;
        int colorHash = (patternHash + (list != null ? list.hashCode() : 0)) * 31;
        PendingIntent pendingIntent2 = this.pendingIntent;
        if (pendingIntent2 != null) {
            intentHash = pendingIntent2.hashCode();
        }
        // The intent hash is added last without a further multiply, so the sum matches the
        // polynomial form used in equals order.
        int result = colorHash + intentHash;
        AppMethodBeat.o(48149);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field as name=value in constructor order; null fields print as null.
        String str = TraceHelper.newStringBuilderWith(48141, "NotificationItem(id=").append(this.id).append(", type=").append(this.type)
                .append(", title=").append(this.title).append(", body=").append(this.body).append(", bigPicUrl=").append(this.bigPicUrl)
                .append(", iconUrl=").append(this.iconUrl).append(", btnText=").append(this.btnText).append(", style=").append(this.style)
                .append(", smallImgStyle=").append(this.smallImgStyle).append(", pushType=").append(this.pushType).append(", templateTitle=")
                .append(this.templateTitle).append(", templateBody=").append(this.templateBody).append(", badge=").append(this.badge).append(", pattern=")
                .append(this.pattern).append(", colorList=").append(this.colorList).append(", pendingIntent=").append(this.pendingIntent).append(")").toString();
        AppMethodBeat.o(48141);
        return str;
    }

    /**
     * True only when pattern is exactly 1; 0, 2 or any other value gives false.
     */
    public final boolean hasPattern() {
        return this.pattern == 1;
    }
}
