/*
 * Value holder for an effect key, a music key and a document id. Its equality, hashing and text
 * form are built from all three fields, any of which may be null.
 */
package app.effect.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class EffectChangeData {
    public String effect;
    public String music;
    public String docId;

    public EffectChangeData(String effect, String music, String docId) {
        this.effect = effect;
        this.music = music;
        this.docId = docId;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        AppMethodBeat.i(41059);
        // The same reference short-circuits to true. Otherwise the other object must be an
        // EffectChangeData whose three fields are each equal, with two nulls counting as equal.
        if (this != obj) {
            if (obj instanceof EffectChangeData) {
                EffectChangeData effectChangeData = (EffectChangeData) obj;
                if (!Intrinsics.areEqual(this.effect, effectChangeData.effect) || !Intrinsics.areEqual(this.music, effectChangeData.music) || !Intrinsics.areEqual(this.docId, effectChangeData.docId)) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        AppMethodBeat.o(41059);
        return result;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(41055);
        String effect = this.effect;
        int docIdHash = 0;
        // Combines the fields as (effect*31 + music)*31 + docId, with null hashing to 0. For
        // example, effect "a" (hash 97) with the other fields null gives 97*31*31 = 93217, and
        // all-null data gives 0.
        int hashCode = (effect != null ? effect.hashCode() : 0) * 31;
        String music = this.music;
        hashCode = (hashCode + (music != null ? music.hashCode() : 0)) * 31;
        String docId = this.docId;
        if (docId != null) {
            docIdHash = docId.hashCode();
        }
        hashCode += docIdHash;
        AppMethodBeat.o(41055);
        return hashCode;
    }

    @Override
    public String toString() {
        // Builds text of the form EffectChangeData(effect=..., music=..., docId=...) through
        // TraceHelper's builder helpers.
        return TraceHelper.appendTwoBuild(TraceHelper.startBuilder(41051, "EffectChangeData(effect=").append(this.effect)
                .append(", music=").append(this.music).append(", docId="), this.docId, ")", 41051);
    }
}
