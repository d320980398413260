package app.report.refresh;

import androidx.room.RoomDatabase;

/**
 * In-memory test host for the RefreshCount table: the app's own database (VideoDatabase) does not
 * build yet, so its RefreshCount schema is opened here on its own.
 */
public abstract class RefreshCountTestDatabase extends RoomDatabase {
}
