/*
 * Describes one user who can be mentioned, by id, nickname and avatar icon, mapped from JSON by
 * Gson through the SerializedName keys. Instances are immutable value objects: equals and hashCode
 * compare all three strings, so two beans with the same userId but different nicknames are not
 * equal.
 */
package app.at.bean;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AtUserBean {
    @SerializedName("icon")
    private final String icon;
    @SerializedName("nickName")
    private final String nickName;
    @SerializedName("userId")
    private final String userId;

    public AtUserBean(String userId, String nickName, String icon) {
        // All three arguments must be non-null. A null makes Intrinsics throw before any field is
        // set, although equals and hashCode still handle null fields.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(nickName, "nickName");
        Intrinsics.checkNotNullParameter(icon, "icon");
        AppMethodBeat.i(29666);
        this.userId = userId;
        this.nickName = nickName;
        this.icon = icon;
        AppMethodBeat.o(29666);
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(29690);
        if (this != obj) {
            if (obj instanceof AtUserBean) {
                AtUserBean atUserBean = (AtUserBean) obj;
                if (!Intrinsics.areEqual(this.userId, atUserBean.userId) || !Intrinsics.areEqual(this.nickName, atUserBean.nickName) || !Intrinsics.areEqual(this.icon, atUserBean.icon)) {
                    AppMethodBeat.o(29690);
                    return false;
                }
            } else {
                AppMethodBeat.o(29690);
                return false;
            }
        }
        AppMethodBeat.o(29690);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(29684);
        String id = this.userId;
        // Uses the same 31-based fold as AtData, over userId, nickName and icon in that order,
        // with null counted as 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.nickName;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String iconUrl = this.icon;
        result = result + (iconUrl != null ? iconUrl.hashCode() : 0);
        AppMethodBeat.o(29684);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.startBuilder(29681, "AtUserBean(userId=");
        builder.append(this.userId);
        builder.append(", nickName=");
        builder.append(this.nickName);
        builder.append(", icon=");
        // finishBuilder gets the last value and the closing ")" along with id 29681, the same
        // trace id that startBuilder opened above.
        return TraceHelper.finishBuilder(builder, this.icon, ")", 29681);
    }
}
