/*
 * Shows or hides a topic suggestion list for the hashtag the caret sits in inside a title editor,
 * and starts a request for matching topics. A keyboard watcher on the root view drives it: hiding
 * the keyboard hides the list and cancels the request, while showing it hides the title tip and
 * re-checks the stored tag through onTopicSelected. Each new valid key starts one coroutine job,
 * kept in pendingRequest so later calls can cancel it. lastTopicKey stops repeat requests for the
 * same key, and hideTopicList clears it. parseTopicMatch turns a JSON reply into "#"-prefixed
 * topic strings.
 */
package app.video.upload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.util.KeyboardWatcher;
import f.a.m1.u.textitem.SingleTextAdapter;
import app.upload.tag.TagInTitle;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopicMatchManager {
    public static final int DEFAULT_VALUE;
    /**
     * Tag last passed to onTopicSelected; re-checked whenever the keyboard appears.
     */
    public TagInTitle selectedTopic;
    /**
     * Running topic request, or null; cancelled before any new one starts and whenever the list is
     * hidden.
     */
    public Job pendingRequest;
    public SingleTextAdapter topicCallback;
    /**
     * Key of the last started request, without its "#"; reset by hideTopicList so the same key can
     * be fetched again.
     */
    public String lastTopicKey;
    public AppCompatActivity activity;
    public RecyclerView topicRecyclerView;
    public EditText editText;
    public ViewGroup rootView;
    public TextView titleTip;

    static {
        DEFAULT_VALUE = 0;
        AppMethodBeat.i(37492);
        AppMethodBeat.o(37492);
    }

    public TopicMatchManager(AppCompatActivity appCompatActivity, RecyclerView recyclerView, EditText editText, ViewGroup viewGroup, TextView textView) {
        Intrinsics.checkNotNullParameter(recyclerView, "topicMatchRecyclerView");
        Intrinsics.checkNotNullParameter(editText, "editTextView");
        Intrinsics.checkNotNullParameter(viewGroup, "rootView");
        Intrinsics.checkNotNullParameter(textView, "titleTip");
        AppMethodBeat.i(37486);
        this.lastTopicKey = "";
        this.activity = appCompatActivity;
        this.topicRecyclerView = recyclerView;
        this.editText = editText;
        this.rootView = viewGroup;
        this.titleTip = textView;
        // The watcher observes the root view, and the listener added below is what ties keyboard
        // changes to this manager.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(viewGroup, false);
        KeyboardWatcher.KeyboardListener keyboardListener = new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardHidden() {
                AppMethodBeat.i(37710);
                TopicMatchManager topicMatchManager = TopicMatchManager.this;
                AppMethodBeat.i(37523);
                topicMatchManager.hideTopicList();
                AppMethodBeat.o(37523);
                Job job = TopicMatchManager.this.pendingRequest;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                AppMethodBeat.o(37710);
            }

            @Override
            public void onKeyboardShown(int i) {
                AppMethodBeat.i(37706);
                TopicMatchManager.this.hideTitleTip();
                TopicMatchManager topicMatchManager = TopicMatchManager.this;
                // Re-running the selection check lets the list reappear for the tag the caret is
                // in when typing resumes.
                topicMatchManager.onTopicSelected(topicMatchManager.selectedTopic);
                AppMethodBeat.o(37706);
            }
        };
        AppMethodBeat.i(43825);
        keyboardWatcher.listeners.add(keyboardListener);
        AppMethodBeat.o(43825);
        AppMethodBeat.o(37486);
    }

    /**
     * Example: {"topicList":[{"topicKey":"cat"},{"topicKey":"cats"}]} gives ["#cat", "#cats"]. A
     * null or empty string, or a reply without topicList, gives an empty list.
     */
    public static final List<String> parseTopicMatch(TopicMatchManager topicMatchManager, String str) {
        AppMethodBeat.i(37506);
        Objects.requireNonNull(topicMatchManager);
        AppMethodBeat.i(37461);
        ArrayList<String> arrayList = new ArrayList<>();
        if (!(str == null || str.length() == 0)) {
            try {
                JSONArray jSONArray = new JSONObject(str).optJSONArray("topicList");
                if (jSONArray == null) {
                    // The AppMethodBeat entry and exit markers are paired, so this early return
                    // closes both before leaving.
                    AppMethodBeat.o(37461);
                    AppMethodBeat.o(37506);
                    return arrayList;
                }
                for (int i = 0; i < jSONArray.length(); i++) {
                    arrayList.add("#" + jSONArray.getJSONObject(i).optString("topicKey"));
                }
            } catch (JSONException e) {
                // On malformed JSON the error is logged, and any entries added before the failure
                // are still returned.
                LogRecorder.e(6, "TopicMatchManager", "parseTopicMatch exception", e);
            }
        }
        AppMethodBeat.o(37461);
        AppMethodBeat.o(37506);
        return arrayList;
    }

    public final void hideTitleTip() {
        AppMethodBeat.i(37471);
        // The animation is cleared so it cannot bring the tip back.
        if (this.titleTip.getVisibility() != View.GONE) {
            this.titleTip.clearAnimation();
            this.titleTip.setVisibility(View.GONE);
        }
        AppMethodBeat.o(37471);
    }

    public final void hideTopicList() {
        AppMethodBeat.i(37475);
        Job job = this.pendingRequest;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // Clearing the key means the next identical tag starts a fresh request instead of being
        // skipped.
        this.lastTopicKey = "";
        this.topicRecyclerView.setVisibility(View.GONE);
        AppMethodBeat.o(37475);
    }

    public final void onTopicSelected(TagInTitle tagInTitle) {
        AppMethodBeat.i(37451);
        this.selectedTopic = tagInTitle;
        // A null tag ends any suggestion in progress; nothing else runs because selectedTopic is
        // then null.
        if (tagInTitle == null) {
            hideTopicList();
        }
        TagInTitle tagInTitle2 = this.selectedTopic;
        if (tagInTitle2 != null) {
            // With the caret at position 0 there can be no tag before it, so the list is hidden.
            if (this.editText.getSelectionStart() > 0) {
                int startPosition = tagInTitle2.getStartPosition();
                int length = tagInTitle2.getTag().length() + startPosition;
                int selectionStart = this.editText.getSelectionStart();
                // The caret must lie within the tag, ends included. For a tag "#cat" starting at
                // 5, the end is 9, so caret positions 5 to 9 keep going and 10 hides the list.
                if (startPosition > selectionStart || length < selectionStart) {
                    hideTopicList();
                } else if (!Pattern.matches("#[a-zA-Z][a-zA-Z0-9]*", tagInTitle2.getTag())) {
                    hideTopicList();
                } else {
                    // "#cat" becomes the key "cat"; the format check allows only the leading "#".
                    String t2 = tagInTitle2.getTag().replace("#", "");
                    AppMethodBeat.i(37456);
                    // The same key as the running or last request starts nothing new, so typing
                    // inside one tag does not re-fetch it.
                    if (Intrinsics.areEqual(this.lastTopicKey, t2)) {
                        AppMethodBeat.o(37456);
                    } else {
                        Job job2 = this.pendingRequest;
                        Job job = null;
                        if (job2 != null) {
                            job2.cancel((java.util.concurrent.CancellationException) null);
                        }
                        this.lastTopicKey = t2;
                        AppCompatActivity appCompatActivity = this.activity;
                        // Without an activity no scope exists, so job stays null and
                        // pendingRequest is cleared.
                        if (appCompatActivity != null) {
                            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(appCompatActivity);
                            if (lifecycleScope != null) {
                                // The request runs in the activity's lifecycle scope, tied to this
                                // manager and the key.
                                job = TopicMatchLoader.launchIn(lifecycleScope, new TopicMatchLoader(this, t2));
                            }
                        }
                        this.pendingRequest = job;
                        AppMethodBeat.o(37456);
                    }
                }
            } else {
                hideTopicList();
            }
        }
        AppMethodBeat.o(37451);
    }
}
