/*
 * Module type taking an Android Context, which AppComponent's builder requires before building.
 */
package app.di.module;

import android.content.Context;

public final class ContextModule {

  public ContextModule(Context context) {
  }
}
