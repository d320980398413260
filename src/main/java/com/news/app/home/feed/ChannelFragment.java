package com.news.app.home.feed;

/** A home page tab with channels: a link can name the channel that it opens on. */
public class ChannelFragment extends FeedFragment {
    public String channelId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
