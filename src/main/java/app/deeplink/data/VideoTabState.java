/*
 * Pairs the fragments shown in the video tabs with their VideoTabGroup list. Both lists are kept
 * as the references passed in.
 */
package app.deeplink.data;

import androidx.fragment.app.Fragment;

import java.util.List;

public class VideoTabState {
    public List<Fragment> fragments;
    public List<VideoTabGroup> groups;

    public VideoTabState(List<Fragment> list, List<VideoTabGroup> list2, String channelHolder) {
        this.fragments = list;
        this.groups = list2;
    }
}
