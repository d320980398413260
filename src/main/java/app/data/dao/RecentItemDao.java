/*
 * Declares three DAO calls in the Java form of Kotlin suspend functions: each takes a Continuation
 * last and returns Object.
 */
package app.data.dao;

import app.message.model.UploadTopicEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface RecentItemDao {
    Object getCountById(long j, Continuation<? super Integer> continuation);

    Object getItems(Continuation<? super List<UploadTopicEntity>> continuation);

    Object insertItem(UploadTopicEntity uploadTopicEntity, Continuation<? super Unit> continuation);
}
