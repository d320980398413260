package app.startup.factory;

import app.report.ReportBuilderAdapter;

import lib.common.factory.Factory;

public final class PushServiceFactory<T> implements Factory {
    public static final PushServiceFactory INSTANCE = new PushServiceFactory<>();

    @Override
    public Object create() {
        return new ReportBuilderAdapter();
    }
}
