/*
 * Checks that monitoring events are built and delivered through a Reporter factory held in static
 * fields on ReporterFacade and EventTracker. RecordingReporter captures every call an event makes
 * to it. Each test installs a factory that hands out such a reporter and then compares the text it
 * recorded. tearDown sets both factories back to null, so one test's reporter cannot leak into the
 * next.
 */
package app.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A monitoring event (as RetryInterceptor sends it) reaches the reporter made by the factory the
 * app installs; without a factory it is dropped quietly.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorEventTest {

    /**
     * eventName is set only in removeTag, so the expected strings need the event's name to arrive
     * through that call; send appends one entry each time it is called, so the size of sent counts
     * deliveries.
     */
    static final class RecordingReporter implements Reporter {
        String eventName;
        /**
         * A LinkedHashMap keeps insertion order, so its toString lists fields in the order they
         * were put, which the exact expected strings depend on.
         */
        final Map<String, Object> fields = new LinkedHashMap<>();
        final List<String> sent = new ArrayList<>();

        @Override
        public void addCommonParams(Map<String, String> params) {
            fields.putAll(params);
        }

        @Override
        public void addExtras(Map<String, Object> params) {
            fields.putAll(params);
        }

        @Override
        public void removeTag(String name) {
            eventName = name;
        }

        @Override
        public void put(String key, Object value) {
            fields.put(key, value);
        }

        @Override
        public void send() {
            sent.add(eventName + fields);
        }
    }

    @After
    public void tearDown() {
        ReporterFacade.reporterFactory = null;
        EventTracker.INSTANCE.setFactory(null);
    }

    @Test
    public void retryEventIsQueuedOnTheInstalledReporter() {
        RecordingReporter reporter = new RecordingReporter();
        ReporterFacade.reporterFactory = () -> reporter;

        new ReporterFacade.MonitorEvent()
                .remove("http_connect_retry")
                .put("result", "success")
                .put("retry_num", 2)
                .send();

        assertEquals(1, reporter.sent.size());
        // The name http_connect_retry is joined directly to the map's text {result=success,
        // retry_num=2}, with retry_num kept as the integer 2.
        assertEquals("http_connect_retry{result=success, retry_num=2}", reporter.sent.get(0));
    }

    @Test
    public void eventWithoutFactoryIsDropped() {
        // The app's start installs one; this case is the time before it does.
        ReporterFacade.reporterFactory = null;
        ReporterFacade.MonitorEvent event = new ReporterFacade.MonitorEvent();
        event.remove("http_connect_retry").put("result", "fail").send();
        // With no factory the event never gets a reporter, so getReporter stays null and send has
        // nothing to deliver to.
        assertNull(event.getReporter());
    }

    @Test
    public void trackerKeepsTheReporterItFirstGot() {
        List<RecordingReporter> made = new ArrayList<>();
        EventTracker.INSTANCE.setFactory(() -> {
            RecordingReporter r = new RecordingReporter();
            made.add(r);
            return r;
        });
        EventTracker.TrackerBuilder tracker = new EventTracker.TrackerBuilder();
        tracker.setTag("dns_lookup").put("domain", "api.example.test").put("cost_time", 12);
        tracker.flush();

        // The factory records each reporter it makes, so a single entry means setTag, both puts
        // and flush all went to one reporter.
        assertEquals(1, made.size());
        assertEquals("dns_lookup{domain=api.example.test, cost_time=12}", made.get(0).sent.get(0));
    }
}
