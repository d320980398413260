/* Stand-in for Google Play Core (com.google.android.play:core, not served by the registry): task completion callback. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
