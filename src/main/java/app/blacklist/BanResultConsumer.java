package app.blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BanResultConsumer<T> implements g1.a.x.d<UserBan.BanResult> {
    public final g1.a.x.d $error;
    public final g1.a.x.d $nextConsumer;

    public BanResultConsumer(g1.a.x.d error, g1.a.x.d nextConsumer) {
        this.$error = error;
        this.$nextConsumer = nextConsumer;
    }

    @Override
    public final void accept(UserBan.BanResult banResult) throws Exception {
        AppMethodBeat.i(42095);
        AppMethodBeat.i(42096);
        // 2 means over the limit and 1 means failed. Any other value, including 0 and null, counts
        // as success.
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
