/*
 * Passes the current red-dot list to the collage fragment whenever a change event arrives, so the
 * fragment can refresh its new-item markers. The event object itself is ignored.
 */
package app.homepage.collage;

import app.reddot.RedDotManager;
import app.reddot.RedDotRepository.RedDotBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

import base.lib.event.bus.ChangeListener;

import java.util.ArrayList;

public class CategoryChangeObserver implements ChangeListener<Object> {
    public final HomeCollageFragment fragment;

    public CategoryChangeObserver(HomeCollageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // ChangeListener
    public void onChanged(Object event) {
        AppMethodBeat.i(25033);
        HomeCollageFragment _this = this.fragment;
        ArrayList<RedDotBean> arrayList = RedDotManager.Companion.getInstance().redDotBeans;
        int i = HomeCollageFragment.DEFAULT_TYPE;
        AppMethodBeat.i(25394);
        _this.updateNewDots(arrayList);
        AppMethodBeat.o(25394);
        AppMethodBeat.o(25033);
    }
}
