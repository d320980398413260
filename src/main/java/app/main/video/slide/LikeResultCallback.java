package app.main.video.slide;

import com.alnevia.video.norteria.VideoPagerItemView;

import app.account.phone.LoginStateChecker;

import java.lang.ref.WeakReference;

/**
 * The result of a like sent while a login was pending. The page is held weakly; when the like
 * failed and the page is still there, its like is rolled back.
 */
public final class LikeResultCallback implements LoginStateChecker.LoginStateListener {
    public final Object owner;
    public final WeakReference<VideoPagerItemView> pageRef;

    public LikeResultCallback(Object owner, WeakReference<VideoPagerItemView> pageRef) {
        this.owner = owner;
        this.pageRef = pageRef;
    }

    public void onResult(boolean success) {
        if (success) {
            return;
        }
        VideoPagerItemView page = pageRef.get();
        if (page != null) {
            page.rollbackLike();
        }
    }

    /** The like went through after a login. */
    @Override
    public void onLogin() {
        onResult(true);
    }

    /** The like request failed. */
    @Override
    public void onError() {
        onResult(false);
    }
}
