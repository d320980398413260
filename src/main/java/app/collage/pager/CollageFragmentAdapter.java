/*
 * Feeds a ViewPager2 one CollageVerFragment per bean in mBeanList, and each fragment gets the
 * shared topic key and callback. The list is public and starts empty, so the page count is
 * whatever has been added to it. createFragment reads the list by position.
 */
package app.collage.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import java.util.ArrayList;
import java.util.List;

public final class CollageFragmentAdapter extends FragmentStateAdapter {
    public final String mTopicKey;
    public final CollageVerFragment.Callback mListener;
    public final List<VideoGarviRoBean> mBeanList;

    public CollageFragmentAdapter(FragmentActivity fragmentActivity, String topicKey, CollageVerFragment.Callback listener) {
        super(fragmentActivity);

        AppMethodBeat.i(36535);

        mTopicKey = topicKey;
        mListener = listener;
        mBeanList = new ArrayList<>();

        AppMethodBeat.o(36535);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(36523);

        int size = mBeanList.size();

        AppMethodBeat.o(36523);
        return size;
    }

    @Override
    public long getItemId(int position) {
        AppMethodBeat.i(36531);

        // The id is just the position, so a page keeps its id only while it stays at the same
        // index.
        long ret = position;

        AppMethodBeat.o(36531);
        return ret;
    }

    @Override
    public Fragment createFragment(int position) {
        AppMethodBeat.i(36526);

        Fragment ret = CollageVerFragment.Companion.getInstance(mBeanList.get(position), mTopicKey);
        ((CollageVerFragment) ret).setListener(mListener);

        AppMethodBeat.o(36526);
        return ret;
    }
}
