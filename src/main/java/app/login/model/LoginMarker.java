/*
 * Empty marker type that the model LoginHandler implements and takes as the source in process.
 */
package app.login.model;

public interface LoginMarker {
}
