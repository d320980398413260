/*
 * Filters ExoPlayer's decoder list for a MIME type. It copies the list that MediaCodecUtil returns
 * and removes at most one decoder whose name is in the DecoderRegistry set for the registry's
 * current key. It then stores the final size in DecoderRegistry.decoderCount.
 */
package app.media.codec;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import miui.common.log.LogRecorder;

import app.common.util.DecoderRegistry;
import app.trace.util.TracedHelpers;

public final class DecoderInfosFilter implements MediaCodecSelector {
    public final ProxyRendererFactory owner;

    public DecoderInfosFilter(ProxyRendererFactory factory) {
        this.owner = factory;
    }

    @Override
    public final List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        AppMethodBeat.i(62329);
        AppMethodBeat.i(62323);
        // Copying the list lets an entry be removed without changing the list MediaCodecUtil
        // returned.
        ArrayList<MediaCodecInfo> list = new ArrayList<>(MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling));
        if (!list.isEmpty()) {
            AppMethodBeat.i(62245);
            boolean hasExclusions = DecoderRegistry.decoderNamesByKey.containsKey(DecoderRegistry.currentKey);
            AppMethodBeat.o(62245);
            if (hasExclusions) {
                // Drop the first excluded decoder, as long as another one remains
                for (MediaCodecInfo info : list) {
                    String name = info.name;
                    AppMethodBeat.i(62254);
                    Set<String> names = DecoderRegistry.decoderNamesByKey.get(DecoderRegistry.currentKey);
                    // A null set counts as not excluded.
                    boolean excluded = names != null && names.contains(name);
                    AppMethodBeat.o(62254);
                    // The size is checked before removal, so one decoder always survives: [A, B]
                    // with A excluded becomes [B], while [A] alone stays as it is.
                    if (excluded && list.size() >= 2) {
                        LogRecorder.d(3, "CustomRenderersFactory", TracedHelpers.stringBuilder("remove ").append(info.name).toString());
                        list.remove(info);
                        // Leaving the for-each loop right after remove keeps the iterator from
                        // advancing over a modified ArrayList.
                        break;
                    }
                }
            }
            // This is skipped for an empty list, so decoderCount then keeps its previous value.
            DecoderRegistry.decoderCount = list.size();
        }
        AppMethodBeat.o(62323);
        AppMethodBeat.o(62329);
        return list;
    }
}
