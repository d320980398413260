/*
 * Boolean check that ConnectRequest implements; AsyncPoller is built from a list of them.
 */
package app.preconnect.check;

public interface EnabledCheck {
   Boolean isEnabled();
}
