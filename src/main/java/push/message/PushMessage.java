/*
 * Gson-mapped push message with five string fields and getters. The no-argument constructor fills
 * every field with an empty string, so keys absent from the JSON read as empty rather than null.
 */
package push.message;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PushMessage {
    @SerializedName("body")
    private final String body;
    @SerializedName("dataJson")
    private final String dataJson;
    @SerializedName("imageUrl")
    private final String imageUrl;
    @SerializedName("messageId")
    private final String messageId;
    @SerializedName("title")
    private final String title;

    public PushMessage() {
        // Gson uses this constructor, so the empty strings are the defaults it starts from.
        this("", "", "", "", "");
        AppMethodBeat.i(48158);
        AppMethodBeat.o(48158);
    }

    /**
     * Only dataJson is checked for null; the other four may be null, so their getters may return
     * null.
     */
    public PushMessage(String dataJson, String messageId, String title, String body, String imageUrl) {
        Intrinsics.checkNotNullParameter(dataJson, "dataJson");
        AppMethodBeat.i(48154);
        this.dataJson = dataJson;
        this.messageId = messageId;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        AppMethodBeat.o(48154);
    }

    public final String getBody() {
        return this.body;
    }

    public final String getDataJson() {
        return this.dataJson;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getTitle() {
        return this.title;
    }
}
