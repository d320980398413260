/*
 * Applies the given list function if present and otherwise returns the list as is; loadFromNet
 * builds it with null, which makes it an identity step.
 */
package app.data.loader;

import java.util.List;

public final class NullableListMapper implements io.reactivex.functions.Function {
    public final io.reactivex.functions.Function mapper;

    public NullableListMapper(io.reactivex.functions.Function mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        io.reactivex.functions.Function mapper = this.mapper;
        List list = (List) o;
        return mapper != null ? (List) mapper.apply(list) : list;
    }
}
