/*
 * Empty marker type; SessionManager keeps one as its mediaTask.
 */
package app.volume;

public class TrackingAnchor {
}
