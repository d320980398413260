package app.data.dao;

/**
 * Declares no methods; BackupVideoDao_Impl implements it with constructor-built fields.
 */
public interface BackupVideoDao {
}
