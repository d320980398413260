/*
 * Sits between the parsed BanResult and the caller's consumer and turns failure codes into errors
 * for the caller's error consumer.
 */
package app.blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BanResultConsumer<T> implements io.reactivex.functions.Consumer<UserBan.BanResult> {
    public final io.reactivex.functions.Consumer $error;
    public final io.reactivex.functions.Consumer $nextConsumer;

    public BanResultConsumer(io.reactivex.functions.Consumer error, io.reactivex.functions.Consumer nextConsumer) {
        this.$error = error;
        this.$nextConsumer = nextConsumer;
    }

    @Override
    public final void accept(UserBan.BanResult banResult) throws Exception {
        AppMethodBeat.i(42095);
        AppMethodBeat.i(42096);
        // Code 2 gives BanLimitException and code 1 gives a generic failure Throwable. Any other
        // value, null included, reaches nextConsumer, so 0 passes through.
        if (banResult.result != null && banResult.result.intValue() == 2) {
            this.$error.accept(new UserBan.BanLimitException());
        } else if (banResult.result == null || banResult.result.intValue() != 1) {
            this.$nextConsumer.accept(banResult);
        } else {
            this.$error.accept(new Throwable("result is failed"));
        }
        AppMethodBeat.o(42096);
        AppMethodBeat.o(42095);
    }
}
