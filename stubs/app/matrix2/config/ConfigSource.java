/* Stand-in for the Tencent Matrix performance SDK (not served by the registry), under the name this app gives it. */
package app.matrix2.config;

public interface ConfigSource {
    enum ConfigKey { clicfg_matrix_trace_evil_method_threshold }

    int getInt(String key, int defaultValue);

    String getString(String key, String defaultValue);
}
