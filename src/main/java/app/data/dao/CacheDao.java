package app.data.dao;

/**
 * Implemented by ReportDaoImpl. It declares no methods.
 */
public interface CacheDao {
}
