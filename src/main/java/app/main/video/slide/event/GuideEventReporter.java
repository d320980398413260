package app.main.video.slide.event;

import core.common.report.event.EventReport;

/**
 * Reports the slide page's guides: which guide showed, and slides into and out of the side list.
 */
public final class GuideEventReporter {
    private GuideEventReporter() {
    }

    /** type: "like", "list" or "personal". */
    public static void reportShow(String type) {
        new EventReport().name("guide_show").put("guide_type", type).send();
    }

    public static void reportSlideIn() {
        new EventReport().name("slide_list").put("action", "slide_in").send();
    }

    public static void reportSlideOut() {
        new EventReport().name("slide_list").put("action", "slide_out").send();
    }
}
