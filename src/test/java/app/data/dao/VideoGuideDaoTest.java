/*
 * Exercises VideoGuideDao_Impl through its callables on an in-memory Room database, measuring the
 * showCard column with a SUM query per user and channel. One test checks that the shown update
 * touches only rows with that user and channel. The other checks that the delete empties those
 * rows, after which the sum reads as null.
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

import app.message.model.VideoGuideEntity;

/**
 * Video guide cards: stored per (doc, user, channel), marked shown per user and channel, removed per
 * user and channel.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGuideDaoTest {
    private VideoTablesTestDatabase db;
    private VideoGuideDao_Impl dao;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VideoTablesTestDatabase.class)
                .allowMainThreadQueries().build();
        dao = new VideoGuideDao_Impl(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    private Integer shownCount(String userId, String channel) throws Exception {
        // In SQLite, SUM over no rows is NULL, not 0, so the count callable returns a null Integer
        // for an empty match; when rows match, it adds up their showCard flags.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(showCard) FROM VideoGuide WHERE userId = ? AND channel = ?", 2);
        query.bindString(1, userId);
        query.bindString(2, channel);
        return (Integer) new VideoGuideCountQuery(dao, query).call();
    }

    @Test
    public void showCardIsSetOnlyForThatUserAndChannel() throws Exception {
        new VideoGuideInsertCall(dao, new VideoGuideEntity("d1", "me", "popular", "2026-12-14", 0)).call();
        new VideoGuideInsertCall(dao, new VideoGuideEntity("d2", "me", "popular", "2026-12-14", 0)).call();
        new VideoGuideInsertCall(dao, new VideoGuideEntity("d1", "me", "follow", "2026-12-14", 0)).call();

        // Sets showCard on both popular rows for me, so their sum is 2, while the follow row for
        // the same user keeps 0.
        new ShowCardUpdateCall(dao, "me", "popular").call();

        assertEquals(Integer.valueOf(2), shownCount("me", "popular"));
        assertEquals(Integer.valueOf(0), shownCount("me", "follow"));
    }

    @Test
    public void deleteClearsTheUsersChannelAndAnEmptyResultReadsAsNull() throws Exception {
        new VideoGuideInsertCall(dao, new VideoGuideEntity("d1", "me", "popular", "2026-12-14", 1)).call();
        new GuideDeleteCall(dao, "me", "popular").call();
        assertNull(shownCount("me", "popular"));
    }
}
