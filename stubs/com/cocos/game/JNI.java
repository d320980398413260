// Stand-in for the game engine's native side (the Cocos runtime's JNI bridge; engines are not
// rebuilt): there is no native engine here, so it is never ready and the calls into it reach
// nothing but a count that a caller may read.
package com.cocos.game;

public class JNI {
    public static boolean nativeReady = false;
    public static int interruptions;

    public static void onAudioInterrupted() {
        interruptions++;
    }

    public static void onAudioInterruptedEnd() {
        interruptions--;
    }
}
