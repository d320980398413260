/*
 * Reacts to each wrapped ad value delivered through a lifecycle observer by asynchronously
 * inflating the slide ad pager item layout on the hosting activity. It hands the ad to a
 * PlayerInflateCallback, which sets up the inflated player view. Nothing happens when the
 * fragment's activity is not a BaseActivity, including when the fragment is detached and
 * getActivity returns null.
 */
package app.home.feed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;

import app.ads.WrappedAdInfo;

public final class AdInsertObserver<T> implements Observer {
    public final PopularVideoFragment fragment;

    @Override
    public void onChanged(final Object o) {
        AppMethodBeat.i(31447);
        // The cast is unchecked, so any other value posted to this observer throws
        // ClassCastException before anything is inflated.
        final WrappedAdInfo wrappedAdInfo = (WrappedAdInfo) o;
        AppMethodBeat.i(31450);
        final FragmentActivity activity = this.fragment.getActivity();
        BaseActivity baseActivity;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
        else {
            baseActivity = null;
        }
        if (baseActivity != null) {
            baseActivity.inflateAsync(R.layout.slide_video_pager_ad_item, 1, new PlayerInflateCallback(wrappedAdInfo));
        }
        AppMethodBeat.o(31450);
        AppMethodBeat.o(31447);
    }

    public AdInsertObserver(final PopularVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
