/*
 * Declares no members; it serves only as a type.
 */
package app.splitinstall;

public interface InstallMarker {
}
