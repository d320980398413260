package sdk.core.main.statistics;

/** The third party whose statistics FactoryManage keeps. */
public enum TripartiteType {
    TALKING_DATA
}
