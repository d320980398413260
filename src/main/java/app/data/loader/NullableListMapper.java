package app.data.loader;

import java.util.List;

public final class NullableListMapper implements g1.a.x.e {
    public final g1.a.x.e mapper;

    public NullableListMapper(g1.a.x.e mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        g1.a.x.e mapper = this.mapper;
        List list = (List) o;
        // A null mapper passes the list through unchanged; otherwise the mapper's result replaces
        // it.
        return mapper != null ? (List) mapper.apply(list) : list;
    }
}
