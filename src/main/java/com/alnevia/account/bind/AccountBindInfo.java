/*
 * Holds the data of one linked account, built from a JSON string or passed between screens as a
 * Parcelable. The JSON constructor and the Parcel pair fill the same ten fields. writeToParcel and
 * the Parcel constructor must keep one field order, since a Parcel is read back by position.
 */
package com.alnevia.account.bind;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public final class AccountBindInfo implements Parcelable {
    /**
     * Type codes used both for the type field and as keys for the per-type entries.
     */
    public static final int INS_TYPE = 1;
    public static final int YOUTUBE_TYPE = 2;

    /**
     * Stays -1 only with the no-argument constructor; the JSON constructor sets 0 when "type" is
     * missing.
     */
    public int type = -1;
    public String accountId;//aid
    public String sessionId;
    public String title;//title
    public String token;
    public long expireTime;
    public String refreshToken;
    /** The bound account's name on the other site; empty when none is bound. */
    public String accountName;
    /** The bound account's page link. */
    public String link;
    /** The link shown when no account name is bound. */
    public String defaultLink;

    public AccountBindInfo() {}

    public AccountBindInfo(String jsonStr) {
        AppMethodBeat.i(43581);
        try {
            // A null or malformed string makes JSONObject throw; missing keys fall back to the opt
            // defaults, zero for numbers and an empty string rather than null for text.
            JSONObject json = new JSONObject(jsonStr);
            type = json.optInt("type");
            accountId = json.optString("aid");
            sessionId = json.optString("sid");
            title = json.optString("title");
            token = json.optString("token");
            expireTime = json.optLong("expireTime");
            refreshToken = json.optString("refreshToken");
            accountName = json.optString("accountName");
            link = json.optString("link");
            defaultLink = json.optString("defaultLink");
        } catch (Throwable e) {
            // Passes the checked parse error on as if it were unchecked, so the constructor needs
            // no throws clause; the leading throw tells the compiler this branch ends.
            throw sneakyThrow(e);
        }
        AppMethodBeat.o(43581);
    }

    public AccountBindInfo(Parcel parcel) {
        AppMethodBeat.i(43585);
        // Reads in exactly the order writeToParcel writes, an int, four strings, a long, then four
        // strings; any mismatch shifts every later field.
        type = parcel.readInt();
        accountId = parcel.readString();
        sessionId = parcel.readString();
        title = parcel.readString();
        token = parcel.readString();
        expireTime = parcel.readLong();
        refreshToken = parcel.readString();
        accountName = parcel.readString();
        link = parcel.readString();
        defaultLink = parcel.readString();
        AppMethodBeat.o(43585);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(42444);
        parcel.writeInt(type);
        parcel.writeString(accountId);
        parcel.writeString(sessionId);
        parcel.writeString(title);
        parcel.writeString(token);
        parcel.writeLong(expireTime);
        parcel.writeString(refreshToken);
        parcel.writeString(accountName);
        parcel.writeString(link);
        parcel.writeString(defaultLink);
        AppMethodBeat.o(42444);
    }

    /**
     * Lets Parcel readers such as getParcelableExtra rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AccountBindInfo> CREATOR = new Parcelable.Creator<AccountBindInfo>() {

        @Override
        public AccountBindInfo createFromParcel(Parcel parcel) {
            return new AccountBindInfo(parcel);
        }

        @Override
        public AccountBindInfo[] newArray(int size) {
            return new AccountBindInfo[size];
        }
    };

    // Rethrows the JSON parse error without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no cast check runs and the
        // original Throwable is thrown as is.
        throw (T) thrown;
    }
}
