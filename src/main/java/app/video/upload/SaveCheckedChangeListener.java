/*
 * Reacts to the save-to-local checkbox being toggled on the publish screen. It hides the topic
 * title tip and recolors the checkbox label to match its new state. It then records the click
 * twice: as a "save" publish event and through the SensorsData auto-track helper.
 */
package app.video.upload;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoPublishActivity;

public final class SaveCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoPublishActivity activity;

    public SaveCheckedChangeListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppMethodBeat.i(34036);
        // The tip is hidden on every toggle, whether the box is being checked or unchecked.
        VideoPublishActivity.access$getMTopicMatchManager$p(this.activity).hideTitleTip();
        if (isChecked) {
            // A checked box uses the save-to-local checked color, and an unchecked one uses the
            // text_color_black_30alpha color.
            VideoPublishActivity.access$getMSaveCheckBox$p(this.activity).setTextColor(ContextCompat.getColor(this.activity, R.color.video_publish_save_to_local_checked));
        } else {
            VideoPublishActivity.access$getMSaveCheckBox$p(this.activity).setTextColor(ContextCompat.getColor(this.activity, R.color.text_color_black_30alpha));
        }
        VideoPublishActivity.access$trackPublishClick(this.activity, "save");
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.o(34036);
    }
}
