package app.main.abtest.config;

import app.abtest2.ABTestKey;

/**
 * Remote experiment "shoot_beauty_strategy" read through AbTestLazy by StrategyConfig: strategy 1
 * moves the shooting page's beauty button into the bottom bar; any other value keeps it in the
 * side tool list.
 */
@ABTestKey(key = "shoot_beauty_strategy")
public final class StrategyExperiment {
    public int strategy;

    public int getStrategy() {
        return strategy;
    }
}
