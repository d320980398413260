/*
 * A LightPlayerView whose second constructor argument is always false.
 */
package app.player.view;

import android.view.ViewGroup;

public class PlainVideoPlayerView extends LightPlayerView{

    public PlainVideoPlayerView(ViewGroup container) {
        super(container, false);
    }
}
