/*
 * Responds to the publish screen's save-to-local checkbox being toggled. Any open topic suggestion
 * list is hidden, the checkbox text is recolored to show its state, and the toggle is reported as
 * a "save" publish click. It reads the activity's mTopicMatchManager and mSaveCheckBox, and both
 * must be set before the first toggle.
 */
package app.video.upload;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoPublishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveToLocalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoPublishActivity activity;

    public SaveToLocalCheckedListener(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VideoPublishActivity activity = this.activity;
        AppMethodBeat.i(46673);
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TopicMatchManager topicMatchManager = activity.mTopicMatchManager;
        // The topic manager is checked first, so if it is missing the method throws before the
        // checkbox is recolored or the click is tracked.
        if (topicMatchManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopicMatchManager");
            throw null;
        }
        topicMatchManager.hideTopicList();
        if (isChecked) {
            CheckBox checkBox = activity.mSaveCheckBox;
            if (checkBox == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSaveCheckBox");
                throw null;
            }
            // Checked uses the save-to-local checked color; unchecked falls back to the 30alpha
            // black text color.
            checkBox.setTextColor(ContextCompat.getColor(activity, R.color.video_publish_save_to_local_checked));
        } else {
            CheckBox checkBox2 = activity.mSaveCheckBox;
            if (checkBox2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSaveCheckBox");
                throw null;
            }
            checkBox2.setTextColor(ContextCompat.getColor(activity, R.color.text_color_black_30alpha));
        }
        activity.trackPublishClick("save");
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.o(46673);
    }
}
