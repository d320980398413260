/*
 * Base for feed items filled by Gson; the "style" value is returned as the item type. It also
 * carries per-item visit and exposure flags plus channel and report fields, and leaves compareTo
 * to subclasses.
 */
package com.alnevia.data.beans;

import app.loadmore.entity.ItemTypeProvider;
import com.google.gson.annotations.SerializedName;

public abstract class BaseFlowItem implements ItemTypeProvider, Comparable<BaseFlowItem> {
    @SerializedName(value = "style")
    public int layout;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "url")
    public String url;
    public boolean isVisited;
    public boolean isVisitedInList;
    public boolean isExposedInList;
    public boolean isNotInterstedInList;
    public boolean isExposed;
    public long timestamp;
    public int innerPos;
    /**
     * Starts at 0 with either constructor.
     */
    public int id = 0;
    public String channelId;
    public String reportChannel;
    public String reportPath;
    public String traceId;

    public BaseFlowItem() {
    }

    public BaseFlowItem(int layout) {
        this.layout = layout;
    }

    public boolean isItemExposed() {
        return isExposed;
    }

    public void bindChannel(String channelId, String reportPath) {
        this.channelId = channelId;
        // The report channel starts out equal to the channel id.
        this.reportChannel = channelId;
        this.reportPath = reportPath;
    }

    @Override
    public int getItemType() {
        return layout;
    }
}
