/*
 * Drives RecommendFriendDaoImpl through its callable wrappers against a fresh in-memory Room
 * database for each test, reading rows back with the query callable and a raw COUNT(*). Rows are
 * keyed by owner and user, a delete matches only that key, and trimming to a limit keeps the rows
 * with the highest insertTime across the whole table, not per owner.
 */
package app.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;

import com.alnevia.data.VideoTablesTestDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.friend.model.RecommendFriend;

/**
 * The recommended-friends DAO: insert or replace per (owner, user), delete one pair, keep only the
 * newest rows, clear all.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFriendDaoTest {
    private VideoTablesTestDatabase db;
    private RecommendFriendDaoImpl dao;

    @Before
    public void setUp() {
        // allowMainThreadQueries is needed because the callables are called directly on the test's
        // thread, which Robolectric runs as the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VideoTablesTestDatabase.class)
                .allowMainThreadQueries().build();
        dao = new RecommendFriendDaoImpl(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    private RecommendFriend find(String ownerId, String userId) throws Exception {
        // The placeholders are bound in order, owner first and then user; the callable returns
        // null when no row matches, which the delete and trim assertions rely on.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM RecommendFriend WHERE ownerId = ? AND userId = ?", 2);
        query.bindString(1, ownerId);
        query.bindString(2, userId);
        return (RecommendFriend) new QueryRecommendFriendCallable(dao, query).call();
    }

    private int count() {
        try (android.database.Cursor c = db.query("SELECT COUNT(*) FROM RecommendFriend", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void friendIsStoredOncePerOwnerAndUser() throws Exception {
        new InsertRecommendFriendCallable(dao, new RecommendFriend("u1", "me", 1, 0, "from contacts", 100L)).call();
        // Same owner and user but different fields: the second insert replaces the first, so every
        // field comes from it, including the null label, and the table keeps one row.
        new InsertRecommendFriendCallable(dao, new RecommendFriend("u1", "me", 2, 1, null, 200L)).call();

        RecommendFriend stored = find("me", "u1");
        assertEquals(new RecommendFriend("u1", "me", 2, 1, null, 200L), stored);
        assertEquals(1, count());
    }

    @Test
    public void deleteRemovesOnlyThatPair() throws Exception {
        new InsertRecommendFriendListCallable(dao, Arrays.asList(
                new RecommendFriend("u1", "me", 1, 0, "a", 1L),
                new RecommendFriend("u2", "me", 1, 0, "b", 2L))).call();

        // Only the owner and user are matched; the other values differ from the stored row and are
        // ignored.
        new DeleteRecommendFriendCallable(dao, new RecommendFriend("u1", "me", 9, 9, "ignored", 0L)).call();

        assertNull(find("me", "u1"));
        assertEquals("b", find("me", "u2").friendLabel);
    }

    @Test
    public void trimKeepsTheNewestRowsAndClearEmptiesTheTable() throws Exception {
        new InsertRecommendFriendListCallable(dao, Arrays.asList(
                new RecommendFriend("old", "me", 1, 0, null, 1L),
                new RecommendFriend("mid", "me", 1, 0, null, 2L),
                new RecommendFriend("new", "me", 1, 0, null, 3L))).call();

        // With insert times 1, 2 and 3 and a limit of 2, only the row at time 1 is dropped.
        new DeleteRecommendFriendLimitCallable(dao, 2).call();
        assertNull(find("me", "old"));
        assertEquals(2, count());

        new ClearRecommendFriendCallable(dao).call();
        assertEquals(0, count());
    }

    @Test
    public void trimKeepsAnotherOwnersNewerCopyOfAnOldRow() throws Exception {
        new InsertRecommendFriendListCallable(dao, Arrays.asList(
                new RecommendFriend("u1", "me", 1, 0, null, 1L),
                new RecommendFriend("u2", "me", 1, 0, null, 2L),
                new RecommendFriend("u1", "other", 1, 0, null, 3L))).call();

        // The two newest rows are u2 for me (time 2) and u1 for other (time 3), so u1 for me (time
        // 1) goes while the same user under another owner stays.
        new DeleteRecommendFriendLimitCallable(dao, 2).call();
        assertNull(find("me", "u1"));
        assertEquals(3L, find("other", "u1").insertTime);
        assertEquals(2, count());
    }
}
