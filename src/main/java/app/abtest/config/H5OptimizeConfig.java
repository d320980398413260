package app.abtest.config;

/**
 * Remote switches of the web resource cache ("h5_optimize2"): whether pages may be served from
 * downloaded resources, whether the downloaded copy is re-checked daily, and how many seconds to
 * wait after start before checking. Without a fetched value the cache is off.
 */
public final class H5OptimizeConfig {
    public boolean available;
    public int cacheSwitch;
    public int delay;
}
