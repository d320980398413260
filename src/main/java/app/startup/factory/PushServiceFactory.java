/*
 * Shared factory whose create call returns a new report builder adapter each time; the factory
 * keeps no state.
 */
package app.startup.factory;

import app.report.ReportBuilderAdapter;

import app.factory2.Factory;

public final class PushServiceFactory<T> implements Factory {
    public static final PushServiceFactory INSTANCE = new PushServiceFactory<>();

    @Override
    public Object create() {
        return new ReportBuilderAdapter();
    }
}
