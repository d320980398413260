package app.main;

import app.push.component.PushComponents;

import app.config2.AppComponentHolder;

import di.android.provider.InjectedComponent;

/**
 * Gathers the interfaces the app-level component must serve; AppComponent implements it.
 */
public abstract class BaseAppComponent implements ApplicationInjector, PushComponents.Host, InjectedComponent, AppComponentHolder.Owner {
}
