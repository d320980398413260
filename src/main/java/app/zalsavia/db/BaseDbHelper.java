/*
 * Gives SQLiteOpenHelper subclasses a way to add a column to an existing table only when it is not
 * already there, and optionally to fill existing rows with a default. addColumn asks
 * checkColumnExists first and then runs ALTER TABLE followed by an UPDATE. Errors in either method
 * are logged and swallowed, so a caller gets no signal that a step failed.
 */
package app.zalsavia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.trace.util.TraceHelper;

import miui.common.log.LogRecorder;

public abstract class BaseDbHelper extends SQLiteOpenHelper {

    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    //添加字段
    public void addColumn(SQLiteDatabase db, String table, String column, String type, String def) {
        try {
            if (!checkColumnExists(db, table, column)) {
                final String addColumnSql = "alter table " + table + " add " + column + " " + type;
                db.execSQL(addColumnSql);

                //如果设置了默认值，则需更新表将旧数据的该字段名赋值为默认值
                if (!TextUtils.isEmpty(def)) {
                    // Only a type written exactly as text or TEXT has its default escaped and
                    // quoted; any other type puts def in as is. For example, type TEXT with def
                    // abc gives set col = 'abc', and type INTEGER with def 0 gives set col = 0.
                    final String updateSql = "update " + table + " set " + column + " = " + (TextUtils.equals("text", type) || TextUtils.equals("TEXT", type) ? DatabaseUtils.sqlEscapeString(def) : def);
                    db.execSQL(updateSql);
                }
            }
        } catch (Exception e) {
            LogRecorder.d(6, "BaseDBHelper", TraceHelper.appendExceptionMessage(e, TraceHelper.newStringBuilderFrom("addColumnToTable...")));
        }
    }

    //查询字段是否存在
    public boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still reports the table's column names,
            // which is all getColumnIndex needs. A missing table throws here, and the method then
            // returns false.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            LogRecorder.d(6, "BaseDBHelper", "checkColumnExists1..." + e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }
}
