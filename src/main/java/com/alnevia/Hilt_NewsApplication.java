/*
 * Supplies the application's dependency graph. componentManager builds AppComponent with a
 * ContextModule for this application when first asked, and onCreate fetches it and injects the
 * application before super.onCreate, so injected fields are ready when the subclass's onCreate
 * body runs.
 */
package com.alnevia;

import android.app.Application;

import app.di.module.ContextModule;
import app.main.AppComponent;
import app.main.BaseAppComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NewsApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return AppComponent.builder().setModule(new ContextModule(Hilt_NewsApplication.this)).build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    final BaseAppComponent component = (BaseAppComponent) generatedComponent();
    // The cast requires the concrete application class to be NewsApplication.
    component.injectApplication((NewsApplication) this);
    super.onCreate();
  }
}
