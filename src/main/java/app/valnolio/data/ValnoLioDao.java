package app.valnolio.data;

import com.alnevia.video.upload.valnolio.bean.ValnoLio;

import java.util.List;

import k1.q;
import k1.t.d;

public interface ValnoLioDao {
    Object count(d<? super Integer> continuation);

    Object delete(ValnoLio valnoLio, d<? super q> continuation);

    /**
     * Keeps the newest limit rows by insertTime and deletes all older ones.
     */
    Object deleteBeyondLimit(int limit, d<? super q> continuation);

    Object getAll(d<? super List<ValnoLio>> continuation);

    Object insert(ValnoLio valnoLio, d<? super q> continuation);

    /**
     * Changes only insertTime, which moves the row in getAll's newest-first order.
     */
    Object updateInsertTime(int id, long insertTime, d<? super q> continuation);
}
