// Part of the API stand-in (see ApiServer): the account part's endpoints. Sign-in (phone, Google,
// Facebook) finds or makes the user and records a "tokens" row; the phone pages' verification
// codes are kept in "codes" (what an SMS would carry); the profile is read from and saved to the
// user's row ("name", "avatar", "bio", "gender", "email", "phone", "birthday", "ppId", "level",
// "points", "binds"; a video's "alteno" is the points it earned); a row with "banned" true, or a device in "bans" (its "uuid"), is answered as
// banned; "oauth" holds what Instagram's and YouTube's sign-in would answer for a code.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class AccountApi {
    /** How long a sent verification code stays good. */
    static final long CODE_LIFETIME = 5 * 60 * 1000L;
    /** The app's codes (app.network.interceptor.CheckUserStatusInterceptor): a banned device, a banned account. */
    static final int DEVICE_BANNED = 544, ACCOUNT_BANNED = 545;
    /** The phone pages' (app.account.phone.VerifyErrorHandler): a wrong code, an expired one. */
    static final int WRONG_CODE = 111001, CODE_EXPIRED = 111002;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(ApiServer server) {
        // Whether a number is bound to an account (the phone pages' bind check, read with
        // decodeEnabled): status 1 when a user holds it, 0 when it is free.
        server.post("/puri/v1/user/info/check", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", server.store.find("users", "phone", normal(call.param("phone", ""))) == null ? 0 : 1);
            return data;
        }).sealed();
        // Sends a 4-digit code to the number: kept with its time, in place of the SMS.
        server.get("/puri/v2/phone/verify/send", call -> {
            String phone = normal(call.param("phone", ""));
            if (phone.length() < 4) return status(WRONG_CODE, "invalid phone number");
            JsonObject code = server.store.find("codes", "phone", phone);
            if (code == null) {
                code = new JsonObject();
                code.addProperty("phone", phone);
                server.store.add("codes", code);
            }
            code.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
            code.addProperty("time", System.currentTimeMillis());
            code.addProperty("verified", false);
            return status(0, "");
        }).sealed();
        // Checks the code typed for the number; a right one marks the number verified for sign-in.
        server.post("/puri/v2/phone/verify/check", call -> {
            JsonObject code = server.store.find("codes", "phone", normal(call.param("phone", "")));
            if (code == null || !code.get("code").getAsString().equals(call.param("code", ""))) {
                return status(WRONG_CODE, "wrong verification code");
            }
            if (System.currentTimeMillis() - code.get("time").getAsLong() > CODE_LIFETIME) {
                return status(CODE_EXPIRED, "the code has expired");
            }
            code.addProperty("verified", true);
            return status(0, "");
        }).sealed();
        // Sign-in (app.account.AccountManager2.loginWithToken): type 4 with a verified phone, or
        // a provider's ("type" 1 Google, 2 Facebook) account id and token. The user is found by
        // that phone or account, or made; the answer is the profile with the session's token.
        server.post("/puri/v2/user/login", call -> {
            String type = call.param("type", "");
            JsonObject user;
            if ("4".equals(type)) {
                String phone = normal(call.param("phone", ""));
                JsonObject code = server.store.find("codes", "phone", phone);
                if (code == null || !code.get("verified").getAsBoolean()) {
                    throw new ApiServer.Failure(401, "phone number not verified");
                }
                server.store.remove("codes", code);
                user = server.store.find("users", "phone", phone);
                if (user == null) user = newUser(server, "phone", phone);
            } else {
                String accountId = call.param("access_id", null);
                if (accountId == null || call.param("access_token", null) == null) {
                    throw new ApiServer.Failure(401, "no account to sign in with");
                }
                String field = "account" + type;
                user = server.store.find("users", field, accountId);
                if (user == null) user = newUser(server, field, accountId);
            }
            checkBan(server, call, user);
            JsonObject token = server.store.find("tokens", "userId", id(user));
            if (token == null) {
                token = new JsonObject();
                token.addProperty("userId", id(user));
                server.store.add("tokens", token);
            }
            // The app sends its ppId as "accountToken" with every request.
            token.addProperty("token", ppId(server, user));
            JsonObject profile = profile(server, call, user);
            profile.addProperty("token", UUID.randomUUID().toString());
            return profile;
        }).sealed();
        // A user's profile (app.download.task.AppUtils.parseUserInfo), the one "userId" names.
        server.get("/puri/user/v1/detail", call -> {
            JsonObject user = server.store.find("users", "id", call.param("userId", null));
            if (user == null) throw new ApiServer.Failure(404, "no such user");
            checkBan(server, call, user);
            return profile(server, call, user);
        }).sealed();
        // The points share panel's posters (alteno.share.repository.AltenoShareRepository): the
        // user's videos that earned points ("alteno"), most first; pointsSatisfied once the user
        // holds points.
        server.post("/puri/alteno/user/info", call -> {
            JsonObject user = server.store.find("users", "id", call.param("userId", null));
            if (user == null) throw new ApiServer.Failure(401, "not signed in");
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : server.store.where("videos", "userId", id(user))) {
                if (video.has("alteno") && video.get("alteno").getAsDouble() > 0) videos.add(video);
            }
            videos.sort((a, b) -> Double.compare(b.get("alteno").getAsDouble(), a.get("alteno").getAsDouble()));
            JsonArray top = new JsonArray();
            for (JsonObject video : videos) {
                JsonObject entry = new JsonObject();
                entry.addProperty("docId", id(video));
                entry.addProperty("img", call.media(FeedApi.text(video, "cover")));
                entry.addProperty("alteno", video.get("alteno").getAsDouble());
                top.add(entry);
            }
            JsonObject data = new JsonObject();
            data.addProperty("pointsSatisfied", user.has("points") && user.get("points").getAsDouble() > 0);
            data.add("topVideos", top);
            return data;
        }).sealed();
        // A task-center task the user has done its part of (app.norteria.status.TaskStartCoroutine:
        // the third video watched for the watch task, taskType 6), kept in "tasks" once a type.
        server.post("/puri/user/v1/task/start", call -> {
            JsonObject user = server.store.find("users", "id", call.param("userId", null));
            if (user == null) throw new ApiServer.Failure(401, "not signed in");
            String type = call.param("taskType", "");
            for (JsonObject task : server.store.where("tasks", "userId", id(user))) {
                if (task.get("taskType").getAsString().equals(type)) return new JsonObject();
            }
            JsonObject task = new JsonObject();
            task.addProperty("userId", id(user));
            task.addProperty("taskType", type);
            task.addProperty("time", System.currentTimeMillis());
            server.store.add("tasks", task);
            return new JsonObject();
        }).sealed();
        // Saves the signed-in user's profile (AccountManager2.uploadProfile). A ppId that another
        // user holds is refused with status 1.
        server.post("/puri/user/v1/update", call -> {
            JsonObject user = call.user();
            if (user == null) throw new ApiServer.Failure(401, "not signed in");
            String ppId = call.param("ppId", ppId(server, user));
            JsonObject holder = server.store.find("users", "ppId", ppId);
            if (holder != null && holder != user) return status(1, "this id is taken");
            user.addProperty("name", call.param("nickname", FeedApi.text(user, "name")));
            user.addProperty("avatar", call.param("icon", FeedApi.text(user, "avatar")));
            user.addProperty("bio", call.param("intro", ""));
            user.addProperty("gender", call.intParam("gender", user.has("gender") ? user.get("gender").getAsInt() : 0));
            String email = call.param("email", null);
            if ("none".equals(email)) user.remove("email");
            else if (email != null) user.addProperty("email", email);
            String phone = call.param("phone", null);
            if (phone != null) user.addProperty("phone", normal(phone));
            String birthday = call.param("birthday", null);
            if (birthday != null) user.addProperty("birthday", birthday);
            if (!ppId.equals(ppId(server, user))) {
                user.addProperty("ppId", ppId);
                user.addProperty("ppIdUpdateTime", System.currentTimeMillis() / 1000);
                JsonObject token = server.store.find("tokens", "userId", id(user));
                if (token != null) token.addProperty("token", ppId);
            }
            JsonObject data = status(0, "");
            data.addProperty("ppIdUpdateTime", user.has("ppIdUpdateTime") ? user.get("ppIdUpdateTime").getAsInt() : 0);
            data.addProperty("toastDesc", "");
            data.addProperty("toastZpoint", "");
            return data;
        }).sealed();
        // An Instagram (type 1) or YouTube (type 2) account for the authorization code that the
        // provider's sign-in page gave the bind pages: what the provider answers for the code,
        // kept in "oauth" ("code", "type", "aid", "title", "accountName", "link").
        for (String[] provider : new String[][]{{"/puri/redirect/v1/ins", "1"}, {"/puri/redirect/v1/yt", "2"}}) {
            server.post(provider[0], call -> {
                JsonObject grant = server.store.find("oauth", "code", call.param("code", null));
                if (grant == null || !provider[1].equals(FeedApi.text(grant, "type"))) {
                    throw new ApiServer.Failure(401, "invalid authorization code");
                }
                server.store.remove("oauth", grant);
                JsonObject info = grant.deepCopy();
                info.remove("code");
                info.remove("id");
                info.addProperty("type", Integer.parseInt(provider[1]));
                info.addProperty("token", UUID.randomUUID().toString());
                info.addProperty("expireTime", System.currentTimeMillis() + 3600_000L);
                return info;
            }).sealed();
        }
        // Binds an account to the signed-in user (AccountBindHelper.bindAccount): result 0, or 2
        // when another user holds it. The user's "binds" come back in the profile.
        server.post("/puri/v1/user/associate/add", call -> {
            JsonObject me = call.user();
            if (me == null) throw new ApiServer.Failure(401, "not signed in");
            int type = call.intParam("type", 0);
            String aid = call.param("aid", "");
            JsonObject data = new JsonObject();
            for (JsonObject user : server.store.table("users").toArray(new JsonObject[0])) {
                if (user != me && bind(user, type) != null && aid.equals(FeedApi.text(bind(user, type), "aid"))) {
                    data.addProperty("result", 2);
                    return data;
                }
            }
            JsonArray binds = me.has("binds") ? me.getAsJsonArray("binds") : new JsonArray();
            binds.remove(bind(me, type));
            JsonObject bind = new JsonObject();
            bind.addProperty("type", type);
            bind.addProperty("aid", aid);
            for (String field : new String[]{"title", "accountName", "link"}) bind.addProperty(field, call.param(field, ""));
            binds.add(bind);
            me.add("binds", binds);
            data.addProperty("result", 0);
            data.addProperty("toastDesc", "");
            data.addProperty("toastZpoint", "");
            return data;
        }).sealed();
        // A user's videos, or the ones they liked (app.mepage.userlist.UserVideoRequest): "count"
        // of them after the one whose "puriId" (its place in the list, from 1) is given.
        for (String path : new String[]{"/puri/user/v1/list/videos", "/puri/user/v1/list/videos/like"}) {
            boolean liked = path.endsWith("/like");
            server.get(path, call -> {
                String userId = call.param("queryUserId", "");
                List<JsonObject> videos = new ArrayList<>();
                if (liked) {
                    for (JsonObject like : server.store.where("likes", "userId", userId)) {
                        JsonObject video = server.store.find("videos", "id", like.get("docId").getAsString());
                        if (video != null) videos.add(video);
                    }
                } else {
                    videos.addAll(server.store.where("videos", "userId", userId));
                }
                int after = Math.max(call.intParam("puriId", 0), 0);
                JsonArray items = new JsonArray();
                for (int i = after; i < videos.size() && items.size() < call.intParam("count", 12); i++) {
                    JsonObject item = FeedApi.item(server, call, videos.get(i));
                    item.addProperty("puriId", i + 1);
                    item.addProperty("addTime", i + 1);
                    items.add(item);
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", videos.size());
                data.add("videos", items);
                return data;
            }).sealed();
        }
    }

    /** A number as the server keeps it: its digits and a leading "+" ("+91 98765 43210" is "+919876543210"). */
    static String normal(String phone) {
        return phone.replaceAll("[^0-9+]", "");
    }

    static JsonObject status(int code, String toast) {
        JsonObject data = new JsonObject();
        data.addProperty("status", code == 0 ? 0 : 1);
        data.addProperty("statusDetail", code);
        data.addProperty("statusToast", toast);
        return data;
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /**
     * The user's public id: the one chosen, else made once from the name (letters, digits, "_" and
     * ".", as the profile page allows), with the row's id added when that is short or taken.
     */
    static String ppId(ApiServer server, JsonObject user) {
        String ppId = FeedApi.text(user, "ppId");
        if (ppId.isEmpty()) {
            ppId = FeedApi.text(user, "name").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_.]", "");
            ppId = ppId.substring(0, Math.min(ppId.length(), 12));
            if (ppId.length() < 4 || server.store.find("users", "ppId", ppId) != null) {
                ppId = (ppId + "_" + id(user)).replaceAll("[^a-z0-9_.]", "");
            }
            user.addProperty("ppId", ppId);
        }
        return ppId;
    }

    static JsonObject newUser(ApiServer server, String field, String value) {
        JsonObject user = new JsonObject();
        user.addProperty("id", server.store.newId("user"));
        user.addProperty("name", "User " + (value.length() > 4 ? value.substring(value.length() - 4) : value));
        user.addProperty(field, value);
        user.add("follows", new JsonArray());
        return server.store.add("users", user);
    }

    static void checkBan(ApiServer server, ApiServer.Call call, JsonObject user) {
        if (server.store.find("bans", "uuid", call.param("uuid", null)) != null) {
            throw new ApiServer.Failure(DEVICE_BANNED, "this device is banned");
        }
        if (user.has("banned") && user.get("banned").getAsBoolean()) {
            throw new ApiServer.Failure(ACCOUNT_BANNED, "this account is banned");
        }
    }

    /** The user's bound account of a type, or null. */
    static JsonObject bind(JsonObject user, int type) {
        if (!user.has("binds")) return null;
        for (JsonElement bind : user.getAsJsonArray("binds")) {
            if (bind.getAsJsonObject().get("type").getAsInt() == type) return bind.getAsJsonObject();
        }
        return null;
    }

    /** The user as the app's profile reads it; followStatus says whether the caller follows them. */
    static JsonObject profile(ApiServer server, ApiServer.Call call, JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", id(user));
        profile.addProperty("nickname", FeedApi.text(user, "name"));
        profile.addProperty("icon", call.media(FeedApi.text(user, "avatar")));
        profile.addProperty("ppId", ppId(server, user));
        profile.addProperty("rId", id(user));
        profile.addProperty("intro", FeedApi.text(user, "bio"));
        // The profile's link that a share sends (its page on this server).
        profile.addProperty("shareUrl", server.url() + "/user/" + id(user));
        for (String field : new String[]{"email", "phone", "birthday"}) profile.addProperty(field, FeedApi.text(user, field));
        for (String field : new String[]{"gender", "level", "ppIdUpdateTime"}) {
            profile.addProperty(field, user.has(field) ? user.get(field).getAsInt() : 0);
        }
        profile.addProperty("points", user.has("points") ? user.get("points").getAsDouble() : 0);
        long fans = 0, likes = 0;
        for (JsonObject other : server.store.table("users").toArray(new JsonObject[0])) {
            if (FeedApi.follows(other, user)) fans++;
        }
        for (JsonObject video : server.store.where("videos", "userId", id(user))) {
            likes += server.store.where("likes", "docId", id(video)).size();
        }
        profile.addProperty("followCount", user.has("follows") ? user.getAsJsonArray("follows").size() : 0);
        profile.addProperty("fansCount", fans);
        profile.addProperty("likeCount", likes);
        JsonObject me = call.user();
        profile.addProperty("followStatus", me != null && FeedApi.follows(me, user) ? 1 : 0);
        if (user.has("binds")) {
            JsonArray binds = new JsonArray();
            for (JsonElement bind : user.getAsJsonArray("binds")) binds.add(bind);
            profile.add("associateAccount", binds);
        }
        return profile;
    }
}
