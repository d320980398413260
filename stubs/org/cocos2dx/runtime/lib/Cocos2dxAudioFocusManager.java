// Stand-in for the game engine's audio focus manager (the Cocos runtime library, not served):
// keeps the listeners that want to hear the engine's audio focus gained or lost; there is no
// engine audio here, so only a caller's onFocusChange tells them.
package org.cocos2dx.runtime.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxAudioFocusManager {
    public interface OnAudioFocusChangeListener {
        void onAudioFocusChange(boolean focusGain);
    }

    private static final List<OnAudioFocusChangeListener> LISTENERS = new ArrayList<>();

    public static void registerAudioFocusListener(OnAudioFocusChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static void onFocusChange(boolean focusGain) {
        for (OnAudioFocusChangeListener listener : new ArrayList<>(LISTENERS)) {
            listener.onAudioFocusChange(focusGain);
        }
    }
}
