/*
 * Marker interface for RefreshCount table access; it declares no methods.
 */
package app.report.refresh;

public interface RefreshCountDao {
}
