/*
 * Records a count and a time for a topic key, compared and hashed by all three values.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;


import kotlin.jvm.internal.Intrinsics;

public final class UploadTopicEntity {
    /**
     * count and time are mutable yet part of equals and hashCode. Changing them while the entity
     * sits in a hash-based collection changes its hash.
     */
    public int count;
    public final String topicKey;
    public long time;

    public UploadTopicEntity() {
        // The no-argument form gives an empty key, count 0 and time 0.
        this("", 0, 0L);
        AppMethodBeat.i(38667);
        AppMethodBeat.o(38667);
    }

    public UploadTopicEntity(String topicKey, int count, long time) {
        // A null topicKey is rejected with an exception before any field is set.
        Intrinsics.checkNotNullParameter(topicKey, "topicKey");
        AppMethodBeat.i(38664);
        this.topicKey = topicKey;
        this.count = count;
        this.time = time;
        AppMethodBeat.o(38664);
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(38689);
        if (this != other) {
            if (other instanceof UploadTopicEntity) {
                UploadTopicEntity uploadTopicEntity = (UploadTopicEntity) other;
                if (Intrinsics.areEqual(this.topicKey, uploadTopicEntity.topicKey) && this.count == uploadTopicEntity.count && this.time == uploadTopicEntity.time) {
                    AppMethodBeat.o(38689);
                    return true;
                }
            }
            AppMethodBeat.o(38689);
            return false;
        }
        AppMethodBeat.o(38689);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38686);
        String topicKey = this.topicKey;
        // Combines the key hash, count and Long.hashCode(time) with factor 31. An entity with an
        // empty key, count 0 and time 0 hashes to 0.
        int hash = ((((topicKey != null ? topicKey.hashCode() : 0) * 31) + this.count) * 31) + Long.hashCode(this.time);
        AppMethodBeat.o(38686);
        return hash;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(38683);
        // Prints topicKey, count and time in that order.
        StringBuilder builder = new StringBuilder("UploadTopicEntity(topicKey=");
        builder.append(this.topicKey);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(")");
        String string = builder.toString();
        AppMethodBeat.o(38683);
        return string;
    }
}
