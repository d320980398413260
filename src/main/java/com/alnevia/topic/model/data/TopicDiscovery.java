/*
 * Extends Topic into a discovery card with a video count, a position, a list of feed items and an
 * optional ad. getItemType reports 1 when an ad is present and 0 otherwise. equals, hashCode and
 * toString use only these four fields and ignore the inherited topic fields.
 */
package com.alnevia.topic.model.data;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.ads.WrappedAdInfo;
import app.loadmore.entity.ItemTypeProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopicDiscovery extends Topic implements ItemTypeProvider {
    public WrappedAdInfo adInfo;
    public int position;
    /**
     * Kept separate from the inherited int videoCount; only this long is set by the constructor
     * and read by equals and hashCode.
     */
    public long videoCount3;
    public List<BaseFlowItem> videoItems;

    static {
        AppMethodBeat.i(30127);
        AppMethodBeat.o(30127);
    }

    @Override
    public int getItemType() {
        return this.adInfo != null ? 1 : 0;
    }

    public TopicDiscovery() {
        // Mask 15 sets bits 1, 2, 4 and 8, giving count 0, position 0 and a new empty list. Bit 8
        // is not tested, and adInfo stays null.
        this(0L, 0, null, null, 15);
    }

    // Bits of mask select the defaults; the item list is only created for bit 4 and the ad info is taken as given.
    public TopicDiscovery(long videoCount, int position, List videoItems, WrappedAdInfo adInfo, int mask) {
        super();
        long count;
        int pos;
        List<BaseFlowItem> items;
        if ((mask & 1) != 0) {
            count = 0;
        } else {
            count = videoCount;
        }
        if ((mask & 2) != 0) {
            pos = 0;
        } else {
            pos = position;
        }
        if ((mask & 4) != 0) {
            items = new ArrayList<>();
        } else {
            items = videoItems;
        }
        // A null list without bit 4 fails here, after Topic's constructor has already run.
        Intrinsics.checkNotNullParameter(items, "videoItems");
        AppMethodBeat.i(30118);
        this.videoCount3 = count;
        this.position = pos;
        this.videoItems = items;
        this.adInfo = adInfo;
        AppMethodBeat.o(30118);
        AppMethodBeat.i(30121);
        AppMethodBeat.o(30121);
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(30146);
        // Example: count 2, position 1, list hash L and no ad give ((2*31+1)*31 + L)*31, which is
        // (1953 + L)*31.
        int hashCode = ((Long.hashCode(this.videoCount3) * 31) + this.position) * 31;
        List list = this.videoItems;
        int i = 0;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        WrappedAdInfo wrappedAdInfo = this.adInfo;
        if (wrappedAdInfo != null) {
            i = wrappedAdInfo.hashCode();
        }
        hashCode += i;
        AppMethodBeat.o(30146);
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        AppMethodBeat.i(30150);
        if (this != obj) {
            if (obj instanceof TopicDiscovery) {
                TopicDiscovery topicDiscovery = (TopicDiscovery) obj;
                // The lists compare by content through their own equals, and adInfo through its
                // equals, with two nulls counting as a match.
                if (this.videoCount3 == topicDiscovery.videoCount3 && this.position == topicDiscovery.position && Intrinsics.areEqual(this.videoItems, topicDiscovery.videoItems) && Intrinsics.areEqual(this.adInfo, topicDiscovery.adInfo)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        AppMethodBeat.o(30150);
        return result;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(30143);
        StringBuilder stringBuilder = new StringBuilder();
        // Labels videoCount3 as "videoCount", so the printed number is not the inherited int
        // field.
        stringBuilder.append("TopicDiscovery(videoCount=");
        stringBuilder.append(this.videoCount3);
        stringBuilder.append(", position=");
        stringBuilder.append(this.position);
        stringBuilder.append(", videoItems=");
        stringBuilder.append(this.videoItems);
        stringBuilder.append(", adInfo=");
        stringBuilder.append(this.adInfo);
        stringBuilder.append(")");
        String text = stringBuilder.toString();
        AppMethodBeat.o(30143);
        return text;
    }
}
