/* Stand-in for Google Play Core (com.google.android.play:core, not served by the registry): task failure callback. */
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
