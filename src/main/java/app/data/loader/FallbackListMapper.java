/*
 * Applies the given list function when one is set and otherwise returns the list unchanged;
 * loadData uses it for its optional transform.
 */
package app.data.loader;

import java.util.List;

public final class FallbackListMapper implements io.reactivex.functions.Function {
    public final io.reactivex.functions.Function mapper;

    public FallbackListMapper(io.reactivex.functions.Function mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        io.reactivex.functions.Function mapper = this.mapper;
        List list = (List) o;
        return mapper != null ? (List) mapper.apply(list) : list;
    }
}
