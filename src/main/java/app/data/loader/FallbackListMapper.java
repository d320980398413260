package app.data.loader;

import java.util.List;

public final class FallbackListMapper implements g1.a.x.e {
    public final g1.a.x.e mapper;

    public FallbackListMapper(g1.a.x.e mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        g1.a.x.e mapper = this.mapper;
        List list = (List) o;
        // With no mapper the input list is returned as is, so a null transform is allowed.
        return mapper != null ? (List) mapper.apply(list) : list;
    }
}
