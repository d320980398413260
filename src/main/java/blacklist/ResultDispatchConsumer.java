/*
 * Routes a parsed BlacklistResponse to exactly one of the two handlers given at construction: the
 * error handler or the success consumer. Anything either handler throws propagates out of accept.
 */
package blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ResultDispatchConsumer implements p.a.x.d {
    public final p.a.x.d error;
    public final p.a.x.d consumer;

    public ResultDispatchConsumer(p.a.x.d error, p.a.x.d consumer) {
        this.error = error;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        p.a.x.d error = this.error;
        p.a.x.d consumer = this.consumer;
        BlacklistApi.BlacklistResponse blacklistResponse = (BlacklistApi.BlacklistResponse) obj;
        AppMethodBeat.i(50976);
        Integer result = blacklistResponse.result;
        // 2 reports the blacklist limit, 1 a failed request; anything else goes to the consumer
        if (result != null && result.intValue() == 2) {
            error.accept(new BlacklistApi.BlacklistLimitException());
        } else if (result == null || result.intValue() != 1) {
            consumer.accept(blacklistResponse);
        } else {
            error.accept(new Throwable("result is failed"));
        }
        AppMethodBeat.o(50976);
    }
}
