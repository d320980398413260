/*
 * Refreshes the red dots of HomeCollageFragment whenever the observed data changes.
 */
package home.collage;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;

import app.base.reddot.RedDotManager;
import androidx.lifecycle.Observer;

/**
 * Observer that passes the current red dot items to HomeCollageFragment.
 */
public class CollageChangeObserver implements Observer<Object> {
    public final HomeCollageFragment fragment;
    
    public CollageChangeObserver(HomeCollageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object data) {
        AppMethodBeat.i(35221);
        // The emitted value is ignored. Each change re-reads the entries from RedDotManager, so
        // the fragment is handed the current set rather than the change.
        fragment.updateRedDots(RedDotManager.instance.get().entries);
        AppMethodBeat.o(35221);
    }
    
}
