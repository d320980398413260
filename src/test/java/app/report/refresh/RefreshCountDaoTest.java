/*
 * Checks the RefreshCount table's insert, keyed query and clear statements against a new in-memory
 * Room database for each test. setUp builds the database and a generated DAO over it. Each test
 * drives that DAO through the same callables the app uses: InsertRefreshCountCallable,
 * RefreshItemLoader and ClearRefreshCountCallable. tearDown closes the database, so no rows carry
 * over into the next test.
 */
package app.report.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import com.alnevia.data.VideoTablesTestDatabase;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The RefreshCount DAO's insert, query and clear statements round-trip on an in-memory database.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshCountDaoTest {
    private VideoTablesTestDatabase db;
    private RefreshCountDao_Impl dao;

    @Before
    public void setUp() {
        // Robolectric runs tests on the main looper thread, and Room refuses queries on that
        // thread unless allowMainThreadQueries is set, because the callables are called directly
        // here.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VideoTablesTestDatabase.class)
                .allowMainThreadQueries().build();
        dao = new RefreshCountDao_Impl(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Builds an entity with only the key and count set; every other field keeps its default value.
     */
    private static RefreshItem item(String key, int count) {
        RefreshItem item = new RefreshItem();
        item.refreshKey = key;
        item.refreshCount = count;
        return item;
    }

    private List<? extends RefreshItem> query(String key) throws Exception {
        // The same query queryRefreshCountAction runs for a topic.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RefreshCount WHERE refreshKey = ?", 1);
        query.bindString(1, key);
        // The loader runs the bound query through the DAO and maps each row to a RefreshItem; a
        // key with no row gives an empty list, which the clear test relies on.
        return new RefreshItemLoader(dao, query).call();
    }

    @Test
    public void insertedCountIsReadBackByKey() throws Exception {
        long rowId = new InsertRefreshCountCallable(dao, item("popular", 3)).call();
        // SQLite row ids in a fresh table start at 1, so any stored row gives a value above zero.
        assertTrue(rowId > 0);
        new InsertRefreshCountCallable(dao, item("topic_music", 1)).call();

        List<? extends RefreshItem> rows = query("popular");
        assertEquals(1, rows.size());
        assertEquals("popular", rows.get(0).refreshKey);
        assertEquals(3, rows.get(0).refreshCount);
    }

    @Test
    public void secondInsertForTheSameKeyReplacesTheFirst() throws Exception {
        new InsertRefreshCountCallable(dao, item("popular", 3)).call();
        // The same key is inserted twice, with counts 3 then 4, and exactly one row with count 4
        // must remain, so the insert must replace on a key conflict rather than add a second row.
        new InsertRefreshCountCallable(dao, item("popular", 4)).call();

        List<? extends RefreshItem> rows = query("popular");
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).refreshCount);
    }

    @Test
    public void clearRemovesEveryRowAndReportsHowMany() throws Exception {
        new InsertRefreshCountCallable(dao, item("popular", 3)).call();
        new InsertRefreshCountCallable(dao, item("following", 2)).call();

        // Two distinct keys were inserted, so the clear must report 2 deleted rows.
        assertEquals(Integer.valueOf(2), new ClearRefreshCountCallable(dao).call());
        assertTrue(query("popular").isEmpty());
    }
}
