/*
 * A LightNativePlayerView built with false, which PlayerContainer creates for type 4.
 */
package app.player.container;

import android.view.ViewGroup;

public class DefaultPlayerView extends LightNativePlayerView {
    public DefaultPlayerView(ViewGroup container) {
        super(container, false);
    }
}
