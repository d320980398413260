/*
 * Fetches a list of recommended users from a remote endpoint and turns the reply into UserInfo
 * objects. loadList builds the request parameters from the stored position, the current account's
 * user id and the followed user's id. It then hands them, with the caller's callback, to the
 * inherited network load, and parse converts the response. As a lifecycle observer, it clears its
 * pending work when its owner is destroyed.
 */
package com.alnevia.follow2.recommend;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.data.loader.BaseDataLoader;
import app.data.loader.RemoteDataLoader;
import app.follow.UserInfo;
import app.startup.lambda.UserInfoParser;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendUserListLoader extends RemoteDataLoader<UserInfo> implements DefaultLifecycleObserver {
    public final String followedUid;
    public final int position;

    static {
        AppMethodBeat.i(43023);
        AppMethodBeat.o(43023);
    }

    @Override
    public List<UserInfo> parse(String response) {
        AppMethodBeat.i(42997);
        AppMethodBeat.i(42995);
        // Parsing is fully delegated to a new UserInfoParser created for each response.
        List<UserInfo> list = new UserInfoParser().parse(response);
        AppMethodBeat.o(42995);
        AppMethodBeat.o(42997);
        return list;
    }

    public void loadList(BaseDataLoader.Callback<UserInfo> callback) {
        AppMethodBeat.i(43002);
        HashMap map = new HashMap();
        // Position and followedUid are sent as strings. A null followedUid goes out as the text
        // "null", since String.valueOf turns a null object into that word.
        map.put("position", String.valueOf(this.position));
        AccountManager2 instance = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
        String userId = instance.getUserId();
        // A null user id throws here, before any request is made.
        Intrinsics.checkNotNullExpressionValue(userId, "AccountManager2.getInstance().getUserId()");
        map.put("uId", userId);
        map.put("followedUid", String.valueOf(this.followedUid));
        loadFromNet(map, callback);
        AppMethodBeat.o(43002);
    }

    public RecommendUserListLoader() {
        // Mask 3 sets both default bits: position 0 and an empty followedUid.
        this(0, null, 3);
    }

    @Override
    public String getUrl() {
        // Only the endpoint path is given; no host is set in this class.
        return "/puri/v1/user/recommend/list";
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(43008);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        // Clears the inherited disposables so work still pending for this loader is dropped. This
        // runs only if the loader was added as an observer of the owner's lifecycle.
        this.disposables.clear();
        AppMethodBeat.o(43008);
    }

    public RecommendUserListLoader(int position, String followedUid) {
        this.position = position;
        this.followedUid = followedUid;
    }

    // Default-argument constructor: set bits in mask select the default values
    public RecommendUserListLoader(int position, String followedUid, int mask) {
        // Bit 1 selects position 0 and bit 2 an empty followedUid. For example, mask 2 with
        // position 5 keeps 5 and uses "".
        int resolvedPosition = (mask & 1) != 0 ? 0 : position;
        String resolvedUid = (mask & 2) != 0 ? "" : followedUid;
        this.position = resolvedPosition;
        this.followedUid = resolvedUid;
        AppMethodBeat.i(43015);
        AppMethodBeat.o(43015);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        // This and the remaining lifecycle callbacks fall through to the interface defaults.
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }
}
