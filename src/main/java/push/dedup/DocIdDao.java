/*
 * Suspend-style Room access to the unique_docid table: add a docId, count matching rows, and trim
 * the table down to the newest rows.
 */
package push.dedup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DocIdDao {
    Object insert(DocIdRecord doc, Continuation<? super Unit> continuation);

    Object countByDocId(String str, Continuation<? super Long> continuation);

    Object deleteOldest(int i, Continuation<? super Unit> continuation);
}
