/*
 * Abstract component type combining the application injector and three entry-point interfaces;
 * adds no members.
 */
package app.main;

import app.push.component.PushComponents;

import app.config2.AppComponentHolder;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppComponent implements ApplicationInjector, PushComponents.PushEntryPoint, GeneratedComponent, AppComponentHolder.EntryPoint {
}
