package push.dedup;

import k1.q;
import k1.t.d;

public interface DocIdDao {
    Object insert(DocIdRecord doc, d<? super q> continuation);

    /**
     * A null docId matches no row, since SQL NULL never equals anything.
     */
    Object countByDocId(String str, d<? super Long> continuation);

    Object deleteOldest(int i, d<? super q> continuation);
}
