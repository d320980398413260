package app.util4;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Combines the per-host ping results of one run into one list, in host order.
 */
public final class PingResultZipper implements Function<Object[], List<PingResult>> {
    @Override
    public List<PingResult> apply(Object[] results) {
        List<PingResult> list = new ArrayList<>(results.length);
        for (Object result : results) {
            list.add((PingResult) result);
        }
        return list;
    }
}
