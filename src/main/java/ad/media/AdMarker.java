/*
 * Declares no members; implementing it adds only the AdMarker type.
 */
package ad.media;

public interface AdMarker {
}
