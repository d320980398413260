/*
 * Stage callbacks for one pre-connect attempt, tagged with url and ConnectSource;
 * LoggingEventListener implements them.
 */
package app.preconnect.event;

import app.preconnect.config.ConnectSource;

public interface ConnectEventListener {
   void onFailure(String url, String message, ConnectSource source);

   void onProgress(String url, String message, ConnectSource source);

   void onStart(String url, ConnectSource source);

   void onSuccess(String url, ConnectSource source);
}
