/*
 * Declares no methods; VideoGuideDao_Impl is declared as implementing it.
 */
package app.data.dao;

public interface VideoGuideDao {
}
