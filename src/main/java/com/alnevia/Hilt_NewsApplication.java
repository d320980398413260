package com.alnevia;

import android.app.Application;

import app.lifecycle.AppComponent;
import app.lifecycle.ComponentBuilder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NewsApplication extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          ComponentBuilder.Builder builder = ComponentBuilder.builder();
          builder.addModule(new ApplicationContextModule(Hilt_NewsApplication.this));
          return builder.build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection happens before Application.onCreate(), so NewsApplication code after its
    // super.onCreate() sees injected fields. The cast requires this instance to be a
    // NewsApplication.
    final AppComponent component = (AppComponent) generatedComponent();
    component.inject((NewsApplication) this);
    super.onCreate();
  }
}
