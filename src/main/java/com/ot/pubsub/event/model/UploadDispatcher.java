/*
 * Publishes stored event records to a Pub/Sub REST publish endpoint, grouping them first by
 * project id and then by topic so each request targets one project and topic. uploadAll sends
 * records whose type equals GZIP_ENCRYPT_TYPE as compressed, encrypted bundles and the rest as
 * plain messages, reporting deletions to UploadConfig. uploadAllGzipEncrypted bundles every record
 * and reports deletions to EventManager. postMessages turns each HTTP reply into a Status: success
 * leads callers to deleteSuccess, discard leads them to deleteFailed, and any other result deletes
 * nothing.
 */
package com.ot.pubsub.event.model;

import android.text.TextUtils;

import com.ot.pubsub.crypto.Base64Codec;
import com.ot.pubsub.crypto.CryptoUtils;
import com.ot.pubsub.crypto.ProjectConfig;
import com.ot.pubsub.data.EventRecord;
import com.ot.pubsub.response.PublishResponse;
import com.ot.pubsub.token.request.TokenRequester;
import com.ot.pubsub.token.cache.TokenManager;
import com.ot.pubsub.track2.EventManager;
import com.ot.pubsub.track2.UploadConfig;
import com.ot.pubsub.util.Logger2;
import com.ot.pubsub.util.StreamUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadDispatcher {
    private static final String UTF8_CHARSET = "UTF-8";

    /** The publishing service (a setting: the test host points it at the API stand-in). */
    public static String BASE_URL = "https://pubsub.googleapis.com";
    /**
     * Filled in order with BASE_URL, project id and topic: project p1 and topic t1 give BASE_URL
     * followed by /v1/projects/p1/topics/t1:publish.
     */
    private static final String PUBLISH_URL_FORMAT = "%s/v1/projects/%s/topics/%s:publish";
    private static final String LOG_TAG = "UploaderDispense";
    /**
     * Type value that marks a record for the compressed, encrypted path in uploadAll; the bundles
     * built by buildGzipEncryptedMessages carry the literal type 1, which equals this value.
     */
    private static volatile int GZIP_ENCRYPT_TYPE = 1;

    /**
     * For each project and topic, first sends and filters out the encrypted-type records, then
     * posts what remains as plain messages, so no record goes out by both paths.
     */
    public static void uploadAll(EventBatch eventBatch) {
        AppMethodBeat.i(15519);
        // Any Throwable ends the rest of the batch without logging; groups already posted keep
        // their deletions.
        try {
            Map<String, List<EventRecord>> projectMap = groupByProject(eventBatch.records);
            for (Map.Entry<String, List<EventRecord>> projectMessagesEntry : projectMap.entrySet()) {
                final String projectId = projectMessagesEntry.getKey();
                final List<EventRecord> projectMessages = projectMessagesEntry.getValue();
                if (projectMessages == null || projectMessages.size() == 0) {
                    continue;
                }
                Map<String, List<EventRecord>> topicMap = groupByTopic(projectMessages);
                for (Map.Entry<String, List<EventRecord>> topicMessageEntry : topicMap.entrySet()) {
                    final String topic = topicMessageEntry.getKey();
                    final List<EventRecord> messages = topicMessageEntry.getValue();
                    if (messages == null || messages.size() == 0) {
                        continue;
                    }
                    //开启压缩加密数据需要单独上报
                    List<EventRecord> gzipMsgs = uploadGzipEncryptedMessages(projectId, topic, messages);
                    // This edits the per-topic list built by groupByTopic, not
                    // eventBatch.records.
                    messages.removeAll(gzipMsgs);

                    // If every record in the topic was of the encrypted type, the list is now
                    // empty and uploadMessages does nothing.
                    uploadMessages(projectId, topic, messages);
                }
            }
        } catch (Throwable e) {
        }
        AppMethodBeat.o(15519);
    }

    /**
     * Sends every record through the bundle path, whatever its type, and reports deletions to
     * EventManager instead of UploadConfig; errors end the batch silently, as in uploadAll.
     */
    public static void uploadAllGzipEncrypted(EventBatch eventBatch) {
        AppMethodBeat.i(15523);
        try {
            Map<String, List<EventRecord>> projectMap = groupByProject(eventBatch.records);
            for (Map.Entry<String, List<EventRecord>> projectMessagesEntry : projectMap.entrySet()) {
                final String projectId = projectMessagesEntry.getKey();
                final List<EventRecord> projectMessages = projectMessagesEntry.getValue();
                if (projectMessages == null || projectMessages.size() == 0) {
                    continue;
                }
                Map<String, List<EventRecord>> topicMap = groupByTopic(projectMessages);
                for (Map.Entry<String, List<EventRecord>> topicMessageEntry : topicMap.entrySet()) {
                    final String topic = topicMessageEntry.getKey();
                    final List<EventRecord> messages = topicMessageEntry.getValue();
                    if (messages == null || messages.size() == 0) {
                        continue;
                    }
                    uploadGzipMessages(projectId, topic, messages);
                }
            }
        } catch (Throwable e) {
        }
        AppMethodBeat.o(15523);
    }

    /**
     * Posts the list as one request and returns the same list; on success every record goes to
     * deleteSuccess, on discard to deleteFailed, and otherwise none is deleted.
     */
    private static List<EventRecord> uploadMessages(String projectId, String topic, List<EventRecord> messages) {
        AppMethodBeat.i(15535);
        if (messages != null && messages.size() > 0) {
            EventDispatcher.Status status = postMessages(projectId, topic, messages);
            Logger2.info(LOG_TAG, "uploadData success:" + status.success);
            if (status.success) {
                Logger2.info(LOG_TAG, "upload deleted:" + UploadConfig.getInstance().deleteSuccess(messages));
            } else if (status.discard) {
                Logger2.info(LOG_TAG, "upload deleted:" + UploadConfig.getInstance().deleteFailed(messages));
            }
        }
        AppMethodBeat.o(15535);
        return messages;
    }

    /**
     * Keeps input order inside each topic, but the HashMap gives no order across topics; records
     * with a null topic share one null key, for which postMessages returns a failing status.
     */
    private static Map<String, List<EventRecord>> groupByTopic(List<EventRecord> messages) {
        AppMethodBeat.i(15550);
        Map<String, List<EventRecord>> map = new HashMap<>();
        for (int i = 0; i < messages.size(); i++) {
            EventRecord message = messages.get(i);
            String topic = message.getTopic();
            List<EventRecord> topicList = map.get(topic);
            if (topicList == null) {
                topicList = new ArrayList<>();
                map.put(topic, topicList);
            }
            topicList.add(message);
        }
        AppMethodBeat.o(15550);
        return map;
    }

    /**
     * Returns Status(true, false) only for HTTP 200 and Status(false, true) only for a 404 that
     * names the project or topic. Missing inputs, a missing token, a null reply, any other code or
     * an exception all give Status(false, false).
     */
    private static EventDispatcher.Status postMessages(String projectId, String topic, List<EventRecord> messages) {
        AppMethodBeat.i(15555);
        try {
            if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(topic) || messages == null || messages.size() == 0) {
                EventDispatcher.Status status = new EventDispatcher.Status(false, false);
                AppMethodBeat.o(15555);
                return status;
            }

            // The token is looked up per project, so requests for different projects can carry
            // different tokens.
            String accessToken = TokenManager.getInstance().getToken(projectId);

            if (TextUtils.isEmpty(accessToken)) {
                EventDispatcher.Status status = new EventDispatcher.Status(false, false);
                AppMethodBeat.o(15555);
                return status;
            }

            String uploadUrl = String.format(PUBLISH_URL_FORMAT, BASE_URL, projectId, topic);
            String data = buildPublishBody(messages);
            PublishResponse response = TokenRequester.publish(uploadUrl, data, accessToken);

            if (response != null) {
                // A 401 asks TokenManager to refresh this project's token and still ends in the
                // failing status, so nothing is deleted this round.
                if (response.code == 401) {
                    TokenManager.getInstance().forceRefresh(projectId);
                } else if (response.code == 404) {
                    // Only a NOT_FOUND reply whose message mentions this project id or topic
                    // counts as a missing target: a message naming topic t1 while posting to t1
                    // yields discard, while a 404 naming another resource is an ordinary failure.
                    if ("NOT_FOUND".equals(response.status)
                            && !TextUtils.isEmpty(response.message)
                            && (response.message.contains(projectId) || response.message.contains(topic))) {
                        EventDispatcher.Status status = new EventDispatcher.Status(false, true);
                        AppMethodBeat.o(15555);
                        return status;
                    }
                } else if (response.code == 200) {
                    EventDispatcher.Status status = new EventDispatcher.Status(true, false);
                    AppMethodBeat.o(15555);
                    return status;
                }
            }
        } catch (Exception e) {
            // Exceptions from building the body or sending the request are logged and fall through
            // to the failing status.
            Logger2.error(LOG_TAG, "Exception while uploading ", e);
        }
        EventDispatcher.Status status = new EventDispatcher.Status(false, false);
        AppMethodBeat.o(15555);
        return status;
    }

    /**
     * Groups like groupByTopic but keyed by project id; it never creates an empty list, since a
     * list is made only when a record is added to it.
     */
    private static Map<String, List<EventRecord>> groupByProject(List<EventRecord> messages) {
        AppMethodBeat.i(15548);
        Map<String, List<EventRecord>> map = new HashMap<>();
        for (int i = 0; i < messages.size(); i++) {
            EventRecord message = messages.get(i);
            String projectId = message.getProjectId();
            List<EventRecord> projectList = map.get(projectId);
            if (projectList == null) {
                projectList = new ArrayList<>();
                map.put(projectId, projectList);
            }
            projectList.add(message);
        }
        AppMethodBeat.o(15548);
        return map;
    }

    /**
     * Picks the non-null records of the encrypted type, posts them as bundles and returns the
     * picked list whatever the outcome, so uploadAll removes them from the plain path even when
     * this upload fails.
     */
    private static List<EventRecord> uploadGzipEncryptedMessages(String projectId, String topic, List<EventRecord> messages) {
        AppMethodBeat.i(15532);
        final List<EventRecord> encList = new ArrayList<>();
        for (EventRecord em : messages) {
            if (em != null && em.getType() == GZIP_ENCRYPT_TYPE) {
                encList.add(em);
            }
        }
        if (encList.size() > 0) {
            // buildGzipEncryptedMessages returns null when project info is missing; postMessages
            // then reports failure and nothing is deleted.
            EventDispatcher.Status status = postMessages(projectId, topic, buildGzipEncryptedMessages(encList));
            Logger2.info(LOG_TAG, "uploadGzipEncryptData success:" + status.success);
            if (status.success) {
                // On success only records that had attributes are deleted, since only those were
                // packed; on discard the whole picked list is deleted.
                Logger2.info(LOG_TAG, "uploadGzipEncryptData deleted:" + UploadConfig.getInstance().deleteSuccess(withAttributes(encList)));
            } else if (status.discard) {
                Logger2.info(LOG_TAG, "uploadGzipEncryptData deleted:" + UploadConfig.getInstance().deleteFailed(encList));
            }
        }
        AppMethodBeat.o(15532);
        return encList;
    }

    /**
     * Bundles the whole list without filtering by type; success and discard are handled as in
     * uploadGzipEncryptedMessages, but deletions go to EventManager.
     */
    private static void uploadGzipMessages(String projectId, String topic, List<EventRecord> messages) {
        AppMethodBeat.i(15529);
        if (messages != null && messages.size() > 0) {
            EventDispatcher.Status status = postMessages(projectId, topic, buildGzipEncryptedMessages(messages));
            Logger2.info(LOG_TAG, "uploadGzipEncryptData success:" + status.success);
            if (status.success) {
                Logger2.info(LOG_TAG, "uploadGzipEncryptData deleted:" + EventManager.getInstance().deleteSuccess(withAttributes(messages)));
            } else if (status.discard) {
                Logger2.info(LOG_TAG, "uploadGzipEncryptData deleted:" + EventManager.getInstance().deleteFailed(messages));
            }
        }
        AppMethodBeat.o(15529);
    }

    /**
     * Returns the records that buildGzipEncryptedMessages packs, that is those with attributes.
     */
    private static List<EventRecord> withAttributes(List<EventRecord> records) {
        List<EventRecord> result = new ArrayList<>();
        for (EventRecord record : records) {
            if (record != null && record.getAttributes() != null) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * Builds a body of the form {"messages":[{"attributes":{...},"data":...}]}; one record with
     * attributes {k:v} and data x gives {"messages":[{"attributes":{"k":"v"},"data":"x"}]}.
     */
    private static String buildPublishBody(List<EventRecord> messages) {
        AppMethodBeat.i(15541);
        if (messages == null) {
            AppMethodBeat.o(15541);
            return "";
        }

        try {
            JSONObject object = new JSONObject();

            JSONArray array = new JSONArray();
            for (EventRecord message : messages) {
                JSONObject item = new JSONObject();

                // 批量上传数据
                Map<String, String> attributes = message.getAttributes();
                // A null attribute map leaves out the attributes field, and entries with a null or
                // empty key are dropped.
                if (attributes != null) {
                    JSONObject attributesJson = new JSONObject();
                    for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                        if (TextUtils.isEmpty(attribute.getKey())) {
                            continue;
                        }
                        attributesJson.put(attribute.getKey(), attribute.getValue());
                    }
                    item.put("attributes", attributesJson);
                }
                // org.json removes a key whose value is null, so a record with null data yields an
                // item without data.
                item.put("data", message.getData());
                array.put(item);
            }
            object.put("messages", array);
            AppMethodBeat.o(15541);
            return object.toString();
        } catch (Exception ignored) {
        }
        // A null list or a JSON exception gives an empty string, which postMessages still sends.
        AppMethodBeat.o(15541);
        return "";
    }

    /**
     * Records with equal attribute maps share one bundle: their data strings form a JSON array
     * that is gzipped, encrypted with the project key and Base64-encoded into a single new record.
     * For example, data d1 and d2 under {e:a} and d3 under {e:b} give two records, built from
     * ["d1","d2"] and ["d3"].
     */
    private static List<EventRecord> buildGzipEncryptedMessages(List<EventRecord> rawMessages) {
        AppMethodBeat.i(15545);
        if (rawMessages == null || rawMessages.size() == 0) {
            Logger2.info(LOG_TAG, "messages is empty, return null");
            AppMethodBeat.o(15545);
            return null;
        }
        final Map<Map<String, String>, JSONArray> groupMap = new HashMap<>();
        final List<EventRecord> resultMsgs = new ArrayList<>();
        // Index 1 of the project info is used as the sid and index 0 as the key; if either is
        // empty, the method returns null and builds no bundle.
        String pubSId = ProjectConfig.getInstance().getProjectInfo()[1];
        String pubKey = ProjectConfig.getInstance().getProjectInfo()[0];
        if (TextUtils.isEmpty(pubSId) || TextUtils.isEmpty(pubKey)) {
            AppMethodBeat.o(15545);
            return null;
        }
        try {
            for (EventRecord message : rawMessages) {
                Map<String, String> attrMap = message.getAttributes();
                // Records without attributes are left out of every bundle, and withAttributes
                // applies the same rule when deleting.
                if (attrMap == null) {
                    continue;
                }
                JSONArray item = groupMap.get(attrMap);
                if (item == null) {
                    item = new JSONArray();
                    groupMap.put(attrMap, item);
                }
                item.put(message.getData());
            }
            String data;
            for (Map.Entry<Map<String, String>, JSONArray> entry : groupMap.entrySet()) {
                Map<String, String> attribute = entry.getKey();
                // Each bundle's attribute map gains pub_gzipencrypt set to true and pub_sid, so
                // the receiver can tell bundled payloads apart.
                attribute.put("pub_gzipencrypt", "true");
                attribute.put("pub_sid", pubSId);
                data = entry.getValue().toString();
                Logger2.info(LOG_TAG, "zip before : " + data.length());
                byte[] gzipBytes = compress(data);
                Logger2.info(LOG_TAG, "zip after : " + gzipBytes.length);

                String encryptBase64Str = Base64Codec.encodeBase64(encryptBytes(gzipBytes, pubKey));
                EventRecord newRecord = new EventRecord(-1L, null, null, encryptBase64Str, attribute, 1, -1L);
                resultMsgs.add(newRecord);
            }
        } catch (Exception e) {
            // An exception stops bundling, but the bundles finished before it are still returned.
            Logger2.info(LOG_TAG, "sortByAttribute error: " + e.getMessage());
        }
        AppMethodBeat.o(15545);
        return resultMsgs;
    }

    /**
     * Gzips the UTF-8 bytes of the string; finish must run before toByteArray so that the gzip
     * trailer is in the output. Any failure is logged and yields null, which encryptBytes passes
     * on as null.
     */
    private static byte[] compress(String data) {
        AppMethodBeat.i(15558);
        byte[] bytes = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream(data.getBytes(UTF8_CHARSET).length);
            gzip = new GZIPOutputStream(bos);
            gzip.write(data.getBytes(UTF8_CHARSET));
            gzip.finish();
            bytes = bos.toByteArray();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, " zipData failed! " + e.toString());
        } finally {
            StreamUtils.closeQuietly(bos);
            StreamUtils.closeQuietly(gzip);
        }
        AppMethodBeat.o(15558);
        return bytes;
    }

    /**
     * Encrypts with CryptoUtils using the key string as decoded by Base64Codec.decodeKey; null
     * content returns null without calling it.
     */
    private static byte[] encryptBytes(byte[] content, String key) {
        AppMethodBeat.i(15560);
        if (content == null) {
            Logger2.error(LOG_TAG, "content is null");
            AppMethodBeat.o(15560);
            return null;
        }
        byte[] result = CryptoUtils.encrypt(content, Base64Codec.decodeKey(key));
        AppMethodBeat.o(15560);
        return result;
    }
}
