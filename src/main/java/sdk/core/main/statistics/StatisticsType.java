package sdk.core.main.statistics;

/** The platform statistics that FactoryManage keeps. */
public enum StatisticsType {
    STATISTICS_COCOS
}
