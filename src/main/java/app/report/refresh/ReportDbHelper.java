/*
 * Manages a SQLite file named mi_cloud_report_data.db, at schema version 1, that holds a single
 * cache table of report rows. Creation builds the table. Both upgrade and downgrade drop the table
 * and rebuild it, so any version change discards all cached reports instead of migrating them.
 */
package app.report.refresh;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.zalsavia.db.BaseDbHelper;

import miui.common.log.LogRecorder;

/**
 * 数据库Helper，管理上报信息保存的数据库
 */
public final class ReportDbHelper extends BaseDbHelper {

    public static final Companion Companion;

    public static final class Companion {

        private Companion() {
        }

    }

    static {
        AppMethodBeat.i(39031);
        Companion = new Companion();
        AppMethodBeat.o(39031);
    }

    public ReportDbHelper(Context context) {
        // A null factory means the default cursor factory; raising the version number is what
        // triggers onUpgrade or onDowngrade.
        super(context, "mi_cloud_report_data.db", null, 1);
    }

    public void createTables(SQLiteDatabase sQLiteDatabase) {
        AppMethodBeat.i(39025);
        // IF NOT EXISTS lets this run again without failing; _id autoincrements, while the id,
        // report_log and stock_id columns have no constraints.
        sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS cache (_id INTEGER PRIMARY KEY AUTOINCREMENT,id INTEGER,report_log TEXT,stock_id TEXT);");
        AppMethodBeat.o(39025);
    }

    public final void dropTables(SQLiteDatabase sQLiteDatabase) {
        AppMethodBeat.i(39027);
        LogRecorder.d(3, "BrivaTorReportDbHelper", "dropAll...");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS cache");
        AppMethodBeat.o(39027);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        AppMethodBeat.i(39016);
        LogRecorder.d(3, "BrivaTorReportDbHelper", "onCreate()-------->db_version: 1");
        createTables(sQLiteDatabase);
        AppMethodBeat.o(39016);
    }

    @Override
    public void onDowngrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        AppMethodBeat.i(39022);
        // The drop comes first so that the rebuilt table gets the current schema, because IF NOT
        // EXISTS would otherwise keep the old one.
        dropTables(sQLiteDatabase);
        onCreate(sQLiteDatabase);
        AppMethodBeat.o(39022);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        AppMethodBeat.i(39019);
        LogRecorder.d(5, "BrivaTorReportDbHelper", "onUpgrade database from version " + oldVersion + " to " + newVersion + ".");
        // A read-only handle cannot drop tables, so this fails early with an SQLException instead
        // of partway through.
        if (sQLiteDatabase.isReadOnly()) {
            SQLException sQLException = new SQLException("update database error ");
            AppMethodBeat.o(39019);
            throw sQLException;
        }
        dropTables(sQLiteDatabase);
        onCreate(sQLiteDatabase);
        AppMethodBeat.o(39019);
    }
}
