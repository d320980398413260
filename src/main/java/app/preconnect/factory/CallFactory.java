package app.preconnect.factory;

import app.preconnect.config.ConnectSource;

import q1.o;

/**
 * Returns a new listener for each call, built from the given url and source.
 */
public interface CallFactory {
   o newCall(String url, ConnectSource source);
}
