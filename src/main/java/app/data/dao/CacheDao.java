package app.data.dao;

import java.util.List;

import app.report.refresh.CacheRecord;

/**
 * The BrivaTorCache table of reports waiting to be sent again. Implemented by ReportDaoImpl.
 */
public interface CacheDao {
    /** Stores the record, replacing a row with the same key. */
    void insertCacheRecord(CacheRecord record);

    /** Every stored record, in table order. */
    List<CacheRecord> selectAllCacheRecord();

    /** Deletes the rows whose id (the record's timestamp) equals id. */
    void deleteById(long id);
}
