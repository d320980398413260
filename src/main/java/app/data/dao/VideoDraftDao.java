package app.data.dao;

import com.alnevia.data.beans.VideoDraftEntity;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The VideoDraft table as the draft manager reads and writes it: a user's drafts (optionally only
 * those with the given uploading flag), their count, insert and delete by id, and the reset of the
 * uploading flag after a crash or restart.
 */
public interface VideoDraftDao {

    /** Inserts or replaces a draft; emits the row id, or completes empty when nothing was written. */
    Maybe<Long> add(VideoDraftEntity draft);

    /** Clears the uploading flag of every draft of userId; returns the rows changed. */
    int clearUploadingStatus(String userId);

    /** Deletes the draft with this id; emits the rows deleted. */
    Maybe<Integer> deleteDraftById(long draftId);

    /** All drafts of userId, newest first. */
    Maybe<List<VideoDraftEntity>> getAllByUserId(String userId);

    /** The drafts of userId whose uploading flag equals uploading, newest first. */
    Maybe<List<VideoDraftEntity>> getAllByUserId(String userId, int uploading);

    Maybe<Integer> getCountByUserId(String userId);

    Maybe<Integer> getCountByUserId(String userId, int uploading);

    /** Every draft row, of all users. */
    Maybe<List<VideoDraftEntity>> allRoomDraftData();
}
