/*
 * Captures an item's rerank settings when it is constructed: its docId, several view-rate
 * thresholds and a valid duration, plus two sets of attention keys stored as maps of key to TRUE.
 * Only the constructor writes fields here; the other fields keep Java defaults unless outside code
 * sets them.
 */
package app.feed.rerank;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ZalsaViaRerankData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ItemRerankState {
    /**
     * Keys from the rerank attention list. It is null, not empty, when the item has no rerank data
     * or the list is null or empty, so readers must check for null.
     */
    public HashMap<String, Boolean> attentionMap;
    public String docId;
    public boolean enabled;
    /**
     * The only map the constructor assigns in every case, including when rerank data is absent.
     */
    public LinkedHashMap<String, Boolean> flags;
    /**
     * Same shape as attentionMap, built from the negative attention list.
     */
    public HashMap<String, Boolean> negativeAttentionMap;
    public float negativeSkipViewRate;
    public int postPos;
    public float preloadViewRate;
    public boolean skipFlag;
    public float skipRate;
    public float playedRate;
    public float validDuration;
    public float viewRate;
    /** Progress (loops, with the played part of the current one) at which a "review" rerank fires. */
    public float reViewRate;

    static {
        // Matrix trace enter and exit markers around class initialisation; the block has no other
        // effect.
        AppMethodBeat.i(38312);
        AppMethodBeat.o(38312);
    }

    public ItemRerankState(ZalsaViaItem zalsaViaItem) {
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        this.flags = TraceHelper.newLinkedHashMap(38309);
        this.docId = zalsaViaItem.docId;
        ZalsaViaRerankData zalsaViaRerankData = zalsaViaItem.rerankData;
        // Without rerank data, every rate stays 0 and both attention maps stay null.
        if (zalsaViaRerankData != null) {
            this.reViewRate = zalsaViaRerankData.getReViewRate();
            zalsaViaRerankData.getInsertPos();
            this.preloadViewRate = zalsaViaRerankData.getPreloadViewRate();
            this.validDuration = zalsaViaRerankData.getValidDuration();
            ArrayList<String> attention = zalsaViaRerankData.getAttention();
            if (attention == null) {
                attention = new ArrayList<>();
            }
            Iterator<String> it = attention.iterator();
            while (it.hasNext()) {
                String next = it.next();
                // The map is created on the first key, and a repeated key just overwrites TRUE, so
                // ["a","a","b"] gives a two-entry map.
                if (this.attentionMap == null) {
                    this.attentionMap = new HashMap<>();
                }
                HashMap<String, Boolean> hashMap = this.attentionMap;
                if (hashMap != null) {
                    hashMap.put(next, Boolean.TRUE);
                }
            }
            zalsaViaRerankData.getNegativePostPos();
            this.negativeSkipViewRate = zalsaViaRerankData.getNegativeSkipViewRate();
            ArrayList<String> negativeAttention = zalsaViaRerankData.getNegativeAttention();
            if (negativeAttention == null) {
                negativeAttention = new ArrayList<>();
            }
            Iterator<String> it2 = negativeAttention.iterator();
            while (it2.hasNext()) {
                String next2 = it2.next();
                if (this.negativeAttentionMap == null) {
                    this.negativeAttentionMap = new HashMap<>();
                }
                HashMap<String, Boolean> hashMap2 = this.negativeAttentionMap;
                if (hashMap2 != null) {
                    hashMap2.put(next2, Boolean.TRUE);
                }
            }
        }
        AppMethodBeat.o(38309);
    }
}
