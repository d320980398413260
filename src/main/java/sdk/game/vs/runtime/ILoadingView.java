package sdk.game.vs.runtime;

import android.view.View;

/** The runtime screen's loading page: the stage's tip and the download's progress. */
public interface ILoadingView {
    View getView();

    void setTipText(String text);

    void updateProgress(long current, long total);

    void setCoreDynamic(boolean coreDynamic);
}
