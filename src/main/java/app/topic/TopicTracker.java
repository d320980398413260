/*
 * Derives topic type labels and codes from a Topic's key and reports topic clicks as analytics
 * events. getTopicType classifies by substring, while typeCodeOf matches only prefixes, so the two
 * can class the same key differently. reportClick builds the event parameters, including
 * getTopicType's label, and hands a ReportEvent to TraceHelper.reportAndTrace.
 */
package app.topic;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;

import app.discover.DiscoverTracker;
import app.report.ReportEvent;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TopicTracker {
    public static final TopicTracker INSTANCE;

    static {
        AppMethodBeat.i(30095);
        INSTANCE = new TopicTracker();
        AppMethodBeat.o(30095);
    }

    /**
     * Maps a key to a numeric type code. The checks run in order and the first match wins:
     * ffff_makeup gives 112, ffff_teltalio gives 113, nnnn_filter gives 114. A null key or no
     * match gives 111.
     */
    public final int typeCodeOf(String key) {
        int typeCode;
        AppMethodBeat.i(30083);
        // Matching is case-sensitive and by prefix only: "x_ffff_makeup" gives 111, not 112.
        if (key != null && StringsKt.startsWith(key, "ffff_makeup", false)) {
            typeCode = 112;
        } else if (key != null && StringsKt.startsWith(key, "ffff_teltalio", false)) {
            typeCode = 113;
        } else if (key == null || !StringsKt.startsWith(key, "nnnn_filter", false)) {
            typeCode = 111;
        } else {
            typeCode = 114;
        }
        AppMethodBeat.o(30083);
        return typeCode;
    }

    /**
     * Classifies a topic by the first marker its key contains, checked in a fixed order; matching
     * is case-sensitive.
     */
    public final String getTopicType(Topic topic) {
        String topicType;
        AppMethodBeat.i(30090);
        String str2 = topic.key;
        // The "zzz_Music_original" check must come before "zzz_Music", since any key containing
        // the first also contains the second; "zzz_Music_original_7" would otherwise be labelled
        // "music" instead of "originalsound".
        if (str2 != null && StringsKt.contains(str2, "zzz_Music_original", false)) {
            topicType = "originalsound";
        } else {
            String str3 = topic.key;
            if (str3 != null && StringsKt.contains(str3, "zzz_Music", false)) {
                topicType = "music";
            } else {
                String str4 = topic.key;
                // Both "ffff_face" and "ffff_filter" map to "effect"; the filter case sits in the
                // else branch further down.
                if (str4 != null && StringsKt.contains(str4, "ffff_face", false)) {
                    topicType = "effect";
                } else {
                    String str5 = topic.key;
                    if (str5 == null || !StringsKt.contains(str5, "ffff_filter", false)) {
                        String str6 = topic.key;
                        if (str6 != null && StringsKt.contains(str6, "yyyy_vduet", false)) {
                            topicType = "duet";
                        } else {
                            String str7 = topic.key;
                            // Unlike typeCodeOf, this matches anywhere in the key, so
                            // "a_ffff_makeup" is "makeup" here but code 111 there.
                            if (str7 != null && StringsKt.contains(str7, "ffff_makeup", false)) {
                                topicType = "makeup";
                            } else {
                                String str8 = topic.key;
                                if (str8 != null && StringsKt.contains(str8, "ffff_teltalio", false)) {
                                    topicType = "teltalio";
                                } else {
                                    String str9 = topic.key;
                                    if (str9 != null && StringsKt.contains(str9, "nnnn_filter", false)) {
                                        topicType = "filter";
                                    } else {
                                        // A null key or an unmatched key falls through to here.
                                        // Type 2 gives "series"; any other type, including 0,
                                        // gives "topic".
                                        topicType = topic.type == 2 ? "series" : "topic";
                                    }
                                }
                            }
                        }
                    } else {
                        topicType = "effect";
                    }
                }
            }
        }
        AppMethodBeat.o(30090);
        return topicType;
    }

    /**
     * Sends one "click_topic_detail_page" event for a non-null topic; a null topic returns without
     * reporting, while a null clickPosition fails the check first.
     */
    public final void reportClick(Topic topic, String clickPosition) {
        AppMethodBeat.i(30076);
        Intrinsics.checkNotNullParameter(clickPosition, "clickPosition");
        if (topic == null) {
            AppMethodBeat.o(30076);
            return;
        }
        // Six entries with distinct literal keys are always put, so the isEmpty check below always
        // passes and all six are copied into eventParams.
        Map<String, String> hashMap = new HashMap();
        hashMap.put("tag_id", topic.key);
        hashMap.put("tag_name", topic.name);
        hashMap.put("position", clickPosition);
        hashMap.put("type", getTopicType(topic));
        hashMap.put("follow_shot", topic.pinned ? "1" : "0");
        hashMap.put("content_language", DiscoverTracker.INSTANCE.topicKey(topic.language));
        AppMethodBeat.i(24832);
        Map eventParams = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!hashMap.isEmpty()) {
            eventParams.putAll(hashMap);
        }
        // Whether reporting is enabled comes from the current report settings and is passed into
        // the event's constructor.
        boolean enabled = TraceHelper.getReportSettings(24838, 24848).enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_topic_detail_page", eventParams, null, null, null, null, null,
                null, false, false, true, enabled, true, false);
        reportEvent.instant = false;
        // Sends the event and closes the open trace sections
        TraceHelper.reportAndTrace(25261, reportEvent, 30076);
    }
}
