/*
 * Supplies a per-call EventListener; TimingEventListener.FACTORY implements it.
 */
package app.preconnect.factory;

import app.preconnect.config.ConnectSource;

import okhttp3.EventListener;

public interface CallFactory {
   EventListener newCall(String url, ConnectSource source);
}
