/*
 * Holds the RefreshCount table's database and two statement adapters. One binds a
 * RefreshCountEntity into an insert-or-replace of refreshKey and refreshCount, and the other
 * deletes every row. RefreshCountInsertCallable and RefreshCountDeleteCallable run them, and
 * RefreshCountQueryCallable reads rows back.
 */
package app.brivator.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RefreshCountDaoImpl implements ReportHandle {
    public final l.v.i database;
    public final l.v.e_2<RefreshCountEntity> insertionAdapter;
    public final l.v.m_2 deleteAdapter;

    public RefreshCountDaoImpl(l.v.i database) {
        AppMethodBeat.i(34987);
        this.database = database;
        this.insertionAdapter = new l.v.e_2(database) {

            @Override
            public void d(l.x.a.f.f statement, Object value) {
                AppMethodBeat.i(35013);
                RefreshCountEntity value2 = (RefreshCountEntity) value;
                AppMethodBeat.i(35010);
                // A null key is bound as SQL NULL rather than passed to bindString.
                if (value2.refreshKey == null) {
                    statement.b.bindNull(1);
                } else {
                    statement.b.bindString(1, value2.refreshKey);
                }
                // The entity's count fills the refreshCount column; for key home and count 4 the
                // row is (home, 4).
                int intValue = value2.count;
                statement.b.bindLong(2, (long) intValue);
                AppMethodBeat.o(35010);
                AppMethodBeat.o(35013);
            }

            @Override
            public String b() {
                // OR REPLACE makes a row that breaks a uniqueness constraint replace the existing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `RefreshCount` (`refreshKey`,`refreshCount`) VALUES (?,?)";
            }
        };
        this.deleteAdapter = new l.v.m_2(database) {

            @Override
            public String b() {
                return "DELETE FROM RefreshCount";
            }
        };
        AppMethodBeat.o(34987);
    }
}
