// Part of the API stand-in (see ApiServer): the social part's endpoints. Follows live in each
// user's "follows" (the data folder's users and what the app posts), blocks in the "bans" table
// (userId: who blocks, banId: whom).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SocialApi {
    private SocialApi() {
    }

    static void register(ApiServer server) {
        // The following and fans lists (follow.callback.FollowListRequest): the users that
        // "userId" follows, or that follow it, each row numbered by relationId, after "lastId".
        server.get("/puri/v1/user/follow/list", call -> relations(server, call, true));
        server.get("/puri/v1/user/follow/fans/list", call -> relations(server, call, false));
        // Follow ("type" 1) or unfollow ("type" 0) "userId" (app.follow.FollowUtils.requestFollow,
        // read with decodeEnabled): code 1 done; 3 while the signed-in user blocks that user
        // (unless "force"), 4 while that user blocks the signed-in one; signed out, HTTP 401.
        server.post("/puri/v1/user/follow", call -> {
            JsonObject me = call.user();
            if (me == null) throw new ApiServer.Failure(401, "not signed in").refused();
            JsonObject other = user(server, call.param("userId", null));
            JsonObject data = new JsonObject();
            if ("1".equals(call.param("type", "1"))) {
                if (banned(server, other, me)) {
                    data.addProperty("code", 4);
                    return data;
                }
                if (banned(server, me, other)) {
                    if (!"true".equals(call.param("force", "false"))) {
                        data.addProperty("code", 3);
                        return data;
                    }
                    server.store.remove("bans", ban(server, me, other));
                }
                if (!FeedApi.follows(me, other)) {
                    follows(me).add(other.get("id"));
                    message(server, other, me, 4, null);
                }
            } else {
                follows(me).remove(other.get("id"));
            }
            data.addProperty("code", 1);
            return data;
        }).sealed();

        // A complaint about a comment (com.alnevia.comment.CommentComplaintActivity): kept in
        // "complaints" with who sent it; status 0 done.
        server.post("/puri/v1/comment/report", call -> {
            JsonObject complaint = new JsonObject();
            JsonObject me = call.user();
            complaint.addProperty("userId", me == null ? "" : me.get("id").getAsString());
            for (String field : new String[]{"docId", "commentId", "reason"}) complaint.addProperty(field, call.param(field, ""));
            server.store.add("complaints", complaint);
            JsonObject data = new JsonObject();
            data.addProperty("status", 0);
            return data;
        });

        // Search (com.alnevia.search.SearchLoader, read with decodeEnabled): the users whose name
        // holds "keyword", and the topics (the videos' tags) that do, by "type" (0 both, 1 users, 2
        // topics), "size" a page from "page" 0.
        server.get("/puri/v1/search", call -> {
            String keyword = call.param("keyword", "").toLowerCase();
            int type = call.intParam("type", 0), page = call.intParam("page", 0), size = call.intParam("size", 20);
            JsonObject data = new JsonObject();
            if (type != 2) {
                List<JsonObject> users = new ArrayList<>();
                for (JsonObject user : new ArrayList<>(server.store.table("users"))) {
                    if (!keyword.isEmpty() && FeedApi.text(user, "name").toLowerCase().contains(keyword)) users.add(user);
                }
                data.add("users", rows(server, call, call.user(), users, page * size, size));
            }
            if (type != 1) {
                JsonArray topics = new JsonArray();
                for (String tag : tags(server)) {
                    if (keyword.isEmpty() || !tag.toLowerCase().contains(keyword)) continue;
                    if (topics.size() < (page + 1) * size) topics.add(topic(server, call, tag));
                }
                JsonArray pageOf = new JsonArray();
                for (int i = page * size; i < topics.size(); i++) pageOf.add(topics.get(i));
                data.add("topics", pageOf);
            }
            return data;
        }).sealed();

        // A topic (com.alnevia.topic.ui.TopicDetailActivity): the tag "topicKey" of the videos held.
        server.get("/puri/topic/v1/detail", call -> {
            String key = call.param("topicKey", "");
            if (!tags(server).contains(key)) throw new ApiServer.Failure(404, "no such topic");
            return topic(server, call, key);
        });

        // The discover tab's topic cards (app.discover.topic.TopicDiscoverListParser, read with
        // decodeEnabled): "count" topics (the videos' tags) from "position", each with its place in
        // the list and its videos.
        server.get("/puri/topic/v1/discover", call -> {
            List<String> tags = tags(server);
            int from = call.intParam("position", 0), count = call.intParam("count", 5);
            JsonArray topics = new JsonArray();
            for (int i = from; i < Math.min(tags.size(), from + count); i++) {
                JsonObject topic = topic(server, call, tags.get(i));
                topic.addProperty("position", i + 1);
                List<JsonObject> videos = new ArrayList<>();
                for (JsonObject video : new ArrayList<>(server.store.table("videos"))) {
                    if (video.getAsJsonArray("tags") != null && video.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tags.get(i)))) videos.add(video);
                }
                topic.add("videos", FeedApi.items(server, call, ApiServer.page(videos, 1, 10)));
                topics.add(topic);
            }
            JsonObject data = new JsonObject();
            data.add("topics", topics);
            return data;
        }).sealed();

        // The discover tab's banners (app.topic.discover.data.load.TopicBannerParser, read with
        // decodeEnabled): the data folder's "banners" ("image": a file of media/, "url": the link).
        server.get("/puri/v1/pref/banner", call -> {
            JsonArray banners = new JsonArray();
            for (JsonObject row : server.store.table("banners")) {
                JsonObject banner = new JsonObject();
                banner.add("id", row.get("id"));
                banner.addProperty("title", FeedApi.text(row, "title"));
                banner.addProperty("coverUrl", call.media(FeedApi.text(row, "image")));
                banner.addProperty("jumpUrl", FeedApi.text(row, "url"));
                banner.addProperty("contentLanguage", FeedApi.text(row, "contentLanguage"));
                banners.add(banner);
            }
            JsonObject data = new JsonObject();
            data.add("banners", banners);
            return data;
        }).sealed();

        // A topic's videos (app.topic.TopicVideoRepository, read with decodeEnabled): those tagged
        // "topicKey", "count" after "docId".
        server.get("/puri/topic/v1/popular", call -> {
            String key = call.param("topicKey", "");
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : new ArrayList<>(server.store.table("videos"))) {
                if (video.has("tags") && video.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(key))) videos.add(video);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", videos.size());
            data.add("videos", FeedApi.items(server, call, ApiServer.after(videos, "id", call.param("docId", null), call.intParam("count", 10))));
            return FeedApi.trace(server, data);
        }).sealed();

        // The signed-in user's messages of the "types" (JSON body) that the message center's tab
        // shows (app.msgcenter.MsgCenterListRequest, read with decodeEnabled), newest first, "count"
        // older than "pushTime"; listed ones count as read.
        server.post("/puri/message/v1/video/list", call -> {
            JsonObject me = signedIn(call);
            JsonArray types = call.json != null && call.json.has("types") ? call.json.getAsJsonArray("types") : new JsonArray();
            long before = call.param("pushTime", "0").equals("0") ? Long.MAX_VALUE : Long.parseLong(call.param("pushTime", "0"));
            List<JsonObject> messages = new ArrayList<>(server.store.where("messages", "userId", me.get("id").getAsString()));
            messages.sort((a, b) -> Long.compare(b.get("pushTime").getAsLong(), a.get("pushTime").getAsLong()));
            JsonArray msgs = new JsonArray();
            for (JsonObject message : messages) {
                if (msgs.size() == call.intParam("count", 10)) break;
                if (!types.contains(message.get("msgType")) || message.get("pushTime").getAsLong() >= before) continue;
                message.addProperty("read", true);
                JsonObject sender = server.store.find("users", "id", message.get("senderId").getAsString());
                JsonObject msg = message.deepCopy();
                msg.addProperty("senderName", sender == null ? "" : FeedApi.text(sender, "name"));
                msg.addProperty("senderIcon", sender == null ? "" : call.media(FeedApi.text(sender, "avatar")));
                msg.addProperty("followStatus", sender != null && FeedApi.follows(me, sender) ? 1 : 0);
                if (message.has("commentId")) {
                    // A comment's message: its text while the comment is held, else deleted.
                    JsonObject comment = server.store.find("comments", "id", message.get("commentId").getAsString());
                    msg.addProperty("commentContent", comment == null ? "" : FeedApi.text(comment, "documents"));
                    msg.addProperty("commentOnlineStatus", comment == null ? 0 : 1);
                    msg.addProperty("commentDeleteStatus", comment == null ? 1 : 0);
                }
                msgs.add(msg);
            }
            JsonObject data = new JsonObject();
            data.add("msgs", msgs);
            return data;
        }).sealed();

        // Messages read (app.msgcenter.NotificationReporter): of the signed-in user's, with "type" 1
        // all, 3 those of the "msgIds", 4 those of the message "types" (JSON body).
        server.post("/puri/message/v1/read", call -> {
            JsonObject me = signedIn(call);
            String type = call.param("type", "");
            JsonArray ids = call.json != null && call.json.has("msgIds") ? call.json.getAsJsonArray("msgIds") : new JsonArray();
            JsonArray types = call.json != null && call.json.has("types") ? call.json.getAsJsonArray("types") : new JsonArray();
            for (JsonObject message : server.store.where("messages", "userId", me.get("id").getAsString())) {
                if (type.equals("1") || type.equals("3") && ids.contains(new com.google.gson.JsonPrimitive(message.get("id").getAsString()))
                        || type.equals("4") && types.contains(message.get("msgType"))) {
                    message.addProperty("read", true);
                }
            }
            return new JsonObject();
        });

        // The creator assistant's notices (app.assistant.getAssistantMsg, read with decodeEnabled):
        // the signed-in user's "notices" of the "kind", newest first, "size" of them older than
        // the notice "lastId" (0: from the newest), each as the message model's OfficialMsgItem
        // reads it (pushTime in seconds).
        server.get("/puri/v1/message/kind/notice", call -> {
            JsonObject me = signedIn(call);
            List<JsonObject> notices = new ArrayList<>();
            for (JsonObject notice : server.store.where("notices", "userId", me.get("id").getAsString())) {
                if (notice.get("kind").getAsString().equals(call.param("kind", "1"))) notices.add(notice);
            }
            notices.sort((a, b) -> Long.compare(b.get("pushTime").getAsLong(), a.get("pushTime").getAsLong()));
            int lastId = call.intParam("lastId", 0);
            JsonArray list = new JsonArray();
            boolean past = lastId == 0;
            for (JsonObject notice : notices) {
                if (list.size() == call.intParam("size", 10)) break;
                if (past) list.add(notice);
                else past = notice.get("id").getAsInt() == lastId;
            }
            JsonObject data = new JsonObject();
            data.add("notices", list);
            return data;
        }).sealed();

        // A signed-in user's first sign-in (app.assistant.LoginNoticeSender): the assistant's
        // welcome notice, once.
        server.post("/puri/v1/message/first/login/notice", call -> {
            JsonObject me = signedIn(call);
            if (!me.has("welcomed")) {
                me.addProperty("welcomed", true);
                notice(server, me, "Welcome, " + FeedApi.text(me, "name"), "Your creator assistant brings the news for creators here.");
            }
            return new JsonObject();
        }).sealed();

        // The newest notice the assistant list has shown (app.assistant.sendNoticeRead): it and
        // those before it count as read.
        server.post("/puri/v1/message/notice/read", call -> {
            JsonObject me = signedIn(call);
            long pushTime = Long.parseLong(call.param("pushTime", "0"));
            for (JsonObject notice : server.store.where("notices", "userId", me.get("id").getAsString())) {
                if (notice.get("pushTime").getAsLong() <= pushTime) notice.addProperty("readStatus", 1);
            }
            return new JsonObject();
        }).sealed();

        // A video's comments (app.comment.CommentItemClickHandler, read with decodeEnabled): its
        // first-level comments, newest first, each with its first two replies.
        server.get("/puri/v1/comment/list", call -> {
            JsonObject me = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject comment : newestFirst(server.store.where("comments", "docId", call.param("docId", "")))) {
                if (comment.has("parentId")) continue;
                JsonObject row = comment(server, call, me, comment);
                List<JsonObject> replies = replies(server, comment);
                row.addProperty("replyCount", replies.size());
                JsonArray reply = new JsonArray();
                for (int i = 0; i < replies.size() && i < 2; i++) reply.add(comment(server, call, me, replies.get(i)));
                row.add("reply", reply);
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.addProperty("hasMore", false);
            data.add("list", list);
            return data;
        }).sealed();
        // The replies of "commentId" after the one "since" names, "size" of them.
        server.get("/puri/v1/comment/reply/list", call -> {
            JsonObject me = call.user();
            JsonObject parent = server.store.find("comments", "id", call.param("commentId", ""));
            JsonArray list = new JsonArray();
            if (parent != null) {
                for (var reply : ApiServer.after(replies(server, parent), "id", call.param("since", null), call.intParam("size", 10))) {
                    list.add(comment(server, call, me, reply.getAsJsonObject()));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        }).sealed();
        // A comment, or a reply to "commentId" (com.alnevia.comment.CommentDialog's JSON body: its
        // text "documents" and the users it mentions, "atList", or a GIF, "imagesInfo"): status -2 when the video's author
        // blocks the signed-in user. The author, and each user mentioned, get a message.
        server.post("/puri/v1/comment/add", call -> {
            JsonObject me = signedIn(call);
            JsonObject video = server.store.find("videos", "id", call.param("docId", ""));
            JsonObject author = video == null ? null : server.store.find("users", "id", video.get("userId").getAsString());
            JsonObject data = new JsonObject();
            if (author != null && banned(server, author, me)) {
                data.addProperty("status", -2);
                return data;
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", server.store.newId("c"));
            comment.addProperty("docId", call.param("docId", ""));
            comment.addProperty("userId", me.get("id").getAsString());
            comment.addProperty("documents", call.param("documents", ""));
            comment.addProperty("createTime", System.currentTimeMillis());
            JsonObject parent = server.store.find("comments", "id", call.param("commentId", ""));
            if (parent != null) comment.addProperty("parentId", parent.has("parentId") ? parent.get("parentId").getAsString() : parent.get("id").getAsString());
            if (call.json != null && call.json.has("atList")) comment.add("atList", call.json.get("atList"));
            if (call.json != null && call.json.has("imagesInfo")) comment.add("imagesInfo", call.json.get("imagesInfo"));
            comment.add("likes", new JsonArray());
            server.store.add("comments", comment);
            if (author != null && author != me) message(server, author, me, 7, comment.get("docId").getAsString()).add("commentId", comment.get("id"));
            if (comment.has("atList")) {
                for (var at : comment.getAsJsonArray("atList")) {
                    JsonObject user = server.store.find("users", "id", at.getAsJsonObject().get("userId").getAsString());
                    if (user != null) message(server, user, me, 10, comment.get("docId").getAsString());
                }
            }
            data.addProperty("status", 0);
            data.addProperty("id", comment.get("id").getAsString());
            return data;
        });
        // The GIFs a comment can carry (app.comment2.CommentGifLoader, read with decodeEnabled): the
        // data folder's "gifs", "pageSize" of them after the "totalSize" already shown.
        server.get("/puri/v1/comment/gif/list", call -> {
            List<JsonObject> gifs = server.store.table("gifs");
            int from = call.intParam("totalSize", 0), size = call.intParam("pageSize", 20);
            JsonArray list = new JsonArray();
            for (int i = from; i < gifs.size() && list.size() < size; i++) {
                JsonObject gif = new JsonObject();
                gif.addProperty("url", call.media(FeedApi.text(gifs.get(i), "url")));
                gif.addProperty("width", gifs.get(i).get("width").getAsInt());
                gif.addProperty("height", gifs.get(i).get("height").getAsInt());
                list.add(gif);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("hasMore", from + list.size() < gifs.size());
            return data;
        }).sealed();
        // Like ("like" true) or unlike a comment (read with decodeEnabled).
        server.post("/puri/v1/comment/like", call -> {
            JsonObject me = signedIn(call);
            JsonObject comment = server.store.find("comments", "id", call.param("commentId", ""));
            if (comment == null) throw new ApiServer.Failure(404, "no such comment");
            JsonArray likes = comment.getAsJsonArray("likes");
            likes.remove(me.get("id"));
            if ("true".equals(call.param("like", "false"))) likes.add(me.get("id"));
            JsonObject data = new JsonObject();
            data.addProperty("status", 0);
            return data;
        }).sealed();

        // Users to mention (app.search.request.SearchFriendRequest, read with decodeEnabled): those
        // the signed-in user follows whose name holds "keyword" (all without one).
        server.get("/puri/v1/search/friend/first", call -> {
            JsonObject me = signedIn(call);
            String keyword = call.param("keyword", "").toLowerCase();
            JsonArray users = new JsonArray();
            for (JsonObject user : new ArrayList<>(server.store.table("users"))) {
                if (!FeedApi.follows(me, user) || !FeedApi.text(user, "name").toLowerCase().contains(keyword)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userId", user.get("id").getAsString());
                row.addProperty("nickName", FeedApi.text(user, "name"));
                row.addProperty("icon", call.media(FeedApi.text(user, "avatar")));
                users.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            return data;
        }).sealed();

        // Friends to add (app.friend.http.FriendListParser on the add-friend page): the users the
        // signed-in user does not follow, those in the address book that the contact page sent
        // first (friendType 1, under the contact's name), then those who follow them; and their
        // friends, the users who follow them back. After "lastId", with the "total".
        server.get("/puri/topic/v1/recommend/friend", call -> {
            JsonObject me = signedIn(call);
            List<JsonObject> users = new ArrayList<>();
            int contacts = 0;
            for (JsonObject user : new ArrayList<>(server.store.table("users"))) {
                if (!toAdd(server, me, user)) continue;
                if (contactName(server, me, user) != null) users.add(contacts++, user);
                else if (FeedApi.follows(user, me)) users.add(contacts, user); else users.add(user);
            }
            JsonObject data = friends(server, call, me, users);
            for (var row : data.getAsJsonArray("list")) {
                String name = contactName(server, me, user(server, row.getAsJsonObject().get("userId").getAsString()));
                if (name == null) continue;
                JsonObject label = new JsonObject();
                label.addProperty("content", "In your contacts: " + name);
                row.getAsJsonObject().addProperty("friendType", 1);
                row.getAsJsonObject().addProperty("contactName", name);
                row.getAsJsonObject().add("friendLabel", label);
            }
            return data;
        });
        server.get("/puri/v1/friend/list", call -> {
            JsonObject me = signedIn(call);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject user : new ArrayList<>(server.store.table("users"))) {
                if (FeedApi.follows(me, user) && FeedApi.follows(user, me)) users.add(user);
            }
            return friends(server, call, me, users);
        });
        // Whether the signed-in user has friends to add (app.friend.http.RecommendFriendHttp
        // .requestHaveFriend after a sign-in, read with decodeEnabled): "code" 1 when the add-friend
        // list holds a user of their address book (friendType 1), else 0.
        server.get("/puri/v1/user/check/friend", call -> {
            JsonObject me = signedIn(call);
            int code = 0;
            for (JsonObject user : new ArrayList<>(server.store.table("users"))) {
                if (toAdd(server, me, user) && contactName(server, me, user) != null) code = 1;
            }
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            return data;
        }).sealed();

        // The signed-in user's blacklist (app.blacklist.BlacklistParser), after "lastId".
        server.get("/puri/v1/user/ban/list", call -> {
            JsonObject me = signedIn(call);
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject ban : server.store.where("bans", "userId", me.get("id").getAsString())) {
                JsonObject user = server.store.find("users", "id", ban.get("banId").getAsString());
                if (user != null) users.add(user);
            }
            JsonObject data = new JsonObject();
            data.add("result", rows(server, call, me, users, call.intParam("lastId", 0), call.intParam("count", 10)));
            return data;
        }).sealed();
        // Block or unblock "banId" (app.blacklist.UserBan, app.account.blacklist.BlacklistHelper):
        // result 0 done. Blocking also ends the follows both ways.
        server.post("/puri/v1/user/ban/add", call -> {
            JsonObject me = signedIn(call);
            JsonObject other = user(server, call.param("banId", null));
            if (!banned(server, me, other)) {
                JsonObject ban = new JsonObject();
                ban.addProperty("userId", me.get("id").getAsString());
                ban.addProperty("banId", other.get("id").getAsString());
                server.store.add("bans", ban);
            }
            follows(me).remove(other.get("id"));
            follows(other).remove(me.get("id"));
            return result(0);
        }).sealed();
        server.post("/puri/v1/user/ban/del", call -> {
            JsonObject me = signedIn(call);
            JsonObject ban = ban(server, me, user(server, call.param("banId", null)));
            if (ban != null) server.store.remove("bans", ban);
            return result(0);
        }).sealed();
    }

    /** The topics: the tags of the videos held, each once, in the order the videos give them. */
    static List<String> tags(ApiServer server) {
        List<String> tags = new ArrayList<>();
        for (JsonObject video : new ArrayList<>(server.store.table("videos"))) {
            if (!video.has("tags")) continue;
            for (var tag : video.getAsJsonArray("tags")) {
                if (!tags.contains(tag.getAsString())) tags.add(tag.getAsString());
            }
        }
        return tags;
    }

    /** A topic as app.topic.parser.TopicParser reads it: its key and name (the tag), and how many videos carry it. */
    static JsonObject topic(ApiServer server, ApiServer.Call call, String tag) {
        JsonObject topic = new JsonObject();
        topic.addProperty("key", tag);
        topic.addProperty("name", tag);
        long videos = server.store.table("videos").stream().filter(v -> v.has("tags") && v.getAsJsonArray("tags").contains(new com.google.gson.JsonPrimitive(tag))).count();
        topic.addProperty("videoCount", videos);
        return topic;
    }

    /** A message to user about what sender did (msgType: 4 a follow, 7 a comment), on docId: it counts as unread until listed. */
    static JsonObject message(ApiServer server, JsonObject user, JsonObject sender, int msgType, String docId) {
        JsonObject message = new JsonObject();
        message.addProperty("id", server.store.table("messages").size() + 1);
        message.addProperty("userId", user.get("id").getAsString());
        message.addProperty("senderId", sender.get("id").getAsString());
        message.addProperty("msgType", msgType);
        message.addProperty("pushTime", System.currentTimeMillis() / 1000);
        message.addProperty("read", false);
        if (docId != null) message.addProperty("docId", docId);
        server.store.add("messages", message);
        return message;
    }

    /** A notice of the creator assistant (kind 1) for the user, sent now. */
    static void notice(ApiServer server, JsonObject user, String title, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", server.store.table("notices").size() + 1);
        notice.addProperty("userId", user.get("id").getAsString());
        notice.addProperty("kind", "1");
        notice.addProperty("type", 1);
        notice.addProperty("title", title);
        notice.addProperty("content", content);
        notice.addProperty("pushTime", System.currentTimeMillis() / 1000);
        server.store.add("notices", notice);
    }

    static List<JsonObject> newestFirst(List<JsonObject> comments) {
        List<JsonObject> sorted = new ArrayList<>(comments);
        sorted.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return sorted;
    }

    /** A comment's replies, oldest first. */
    static List<JsonObject> replies(ApiServer server, JsonObject comment) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject reply : server.store.where("comments", "docId", comment.get("docId").getAsString())) {
            if (reply.has("parentId") && reply.get("parentId").getAsString().equals(comment.get("id").getAsString())) replies.add(0, reply);
        }
        replies.sort((a, b) -> Long.compare(a.get("createTime").getAsLong(), b.get("createTime").getAsLong()));
        return replies;
    }

    /** A comment as app.comment.parser.FirstLevelCommentParser reads it. */
    static JsonObject comment(ApiServer server, ApiServer.Call call, JsonObject me, JsonObject comment) {
        JsonObject user = server.store.find("users", "id", comment.get("userId").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("commentId", comment.get("id").getAsString());
        row.addProperty("documents", FeedApi.text(comment, "documents"));
        row.addProperty("userId", comment.get("userId").getAsString());
        row.addProperty("nickName", user == null ? "" : FeedApi.text(user, "name"));
        row.addProperty("icon", user == null ? "" : call.media(FeedApi.text(user, "avatar")));
        JsonArray likes = comment.getAsJsonArray("likes");
        row.addProperty("likeCount", likes.size());
        row.addProperty("like", me != null && likes.contains(me.get("id")));
        row.addProperty("createTime", comment.get("createTime").getAsLong());
        if (comment.has("atList")) row.addProperty("atList", comment.get("atList").toString());
        if (comment.has("imagesInfo")) row.add("imagesInfo", comment.get("imagesInfo"));
        return row;
    }

    /** A page of users for the friend lists: the list rows, each saying whether the user follows the signed-in one, and the total. */
    static JsonObject friends(ApiServer server, ApiServer.Call call, JsonObject me, List<JsonObject> users) {
        JsonArray list = rows(server, call, me, users, call.intParam("lastId", 0), 20);
        for (var row : list) {
            JsonObject user = server.store.find("users", "id", row.getAsJsonObject().get("userId").getAsString());
            row.getAsJsonObject().addProperty("followedStatus", FeedApi.follows(user, me) ? 1 : 0);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", users.size());
        return data;
    }

    /** Whether the add-friend list offers user to me: not me, not followed, not blocked either way. */
    static boolean toAdd(ApiServer server, JsonObject me, JsonObject user) {
        return user != me && !FeedApi.follows(me, user) && !banned(server, me, user) && !banned(server, user, me);
    }

    /**
     * The name under which user stands in the address book that me's contact page sent (rows of
     * [phone, email, name]), matched by phone number or email; null when it is not there.
     */
    static String contactName(ApiServer server, JsonObject me, JsonObject user) {
        String phone = AccountApi.normal(FeedApi.text(user, "phone"));
        String email = FeedApi.text(user, "email");
        for (JsonObject book : server.store.where("contacts", "owner", me.get("id").getAsString())) {
            for (var row : book.getAsJsonArray("rows")) {
                JsonArray contact = row.getAsJsonArray();
                if (!phone.isEmpty() && phone.equals(AccountApi.normal(contact.get(0).getAsString()))
                        || !email.isEmpty() && email.equalsIgnoreCase(contact.get(1).getAsString())) {
                    return contact.get(2).getAsString();
                }
            }
        }
        return null;
    }

    static JsonObject signedIn(ApiServer.Call call) {
        JsonObject me = call.user();
        if (me == null) throw new ApiServer.Failure(401, "not signed in");
        return me;
    }

    static JsonObject user(ApiServer server, String id) {
        JsonObject user = server.store.find("users", "id", id);
        if (user == null) throw new ApiServer.Failure(404, "no such user");
        return user;
    }

    static JsonArray follows(JsonObject user) {
        if (!user.has("follows")) user.add("follows", new JsonArray());
        return user.getAsJsonArray("follows");
    }

    static JsonObject ban(ApiServer server, JsonObject user, JsonObject other) {
        for (JsonObject ban : server.store.where("bans", "userId", user.get("id").getAsString())) {
            if (ban.get("banId").getAsString().equals(other.get("id").getAsString())) return ban;
        }
        return null;
    }

    static boolean banned(ApiServer server, JsonObject user, JsonObject other) {
        return ban(server, user, other) != null;
    }

    static JsonObject result(int result) {
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        return data;
    }

    static JsonObject relations(ApiServer server, ApiServer.Call call, boolean following) {
        JsonObject of = user(server, call.param("userId", null));
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : new ArrayList<>(server.store.table("users"))) {
            if (following ? FeedApi.follows(of, user) : FeedApi.follows(user, of)) users.add(user);
        }
        JsonObject data = new JsonObject();
        data.add("list", rows(server, call, call.user(), users, call.intParam("lastId", 0), call.intParam("count", 10)));
        return data;
    }

    /** Users as the lists' rows (app.fans.FansInfo's fields), numbered from 1 by relationId, those after lastId. */
    static JsonArray rows(ApiServer server, ApiServer.Call call, JsonObject me, List<JsonObject> users, int lastId, int count) {
        JsonArray rows = new JsonArray();
        for (int i = lastId; i < users.size() && rows.size() < count; i++) {
            JsonObject user = users.get(i);
            String id = user.get("id").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("relationId", i + 1);
            row.addProperty("userId", id);
            row.addProperty("nickName", FeedApi.text(user, "name"));
            row.addProperty("icon", call.media(FeedApi.text(user, "avatar")));
            row.addProperty("intro", FeedApi.text(user, "bio"));
            // -1 (no button) for the signed-in user's own row.
            row.addProperty("followStatus", me == null ? 0 : me.get("id").getAsString().equals(id) ? -1 : FeedApi.follows(me, user) ? 1 : 0);
            row.addProperty("followCount", follows(user).size());
            row.addProperty("fansCount", server.store.table("users").stream().filter(u -> FeedApi.follows(u, user)).count());
            row.addProperty("videoCount", server.store.where("videos", "userId", id).size());
            rows.add(row);
        }
        return rows;
    }
}
