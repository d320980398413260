/*
 * Declares the history-table operations as Kotlin suspend functions seen from Java. Each takes a
 * Continuation and returns either its result or the coroutine suspension marker.
 */
package app.valnolio.data;

import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ValnoLioDao {
    Object count(Continuation<? super Integer> continuation);

    Object delete(ValnoLio valnoLio, Continuation<? super Unit> continuation);

    Object deleteBeyondLimit(int limit, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<ValnoLio>> continuation);

    Object insert(ValnoLio valnoLio, Continuation<? super Unit> continuation);

    Object updateInsertTime(int id, long insertTime, Continuation<? super Unit> continuation);
}
