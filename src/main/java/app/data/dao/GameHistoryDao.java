/*
 * Declares no methods; GameHistoryDao_Impl is declared as implementing it.
 */
package app.data.dao;

public interface GameHistoryDao {
}
