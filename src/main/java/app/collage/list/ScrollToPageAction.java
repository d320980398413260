/*
 * A no-argument Kotlin function object that moves the activity's view pager to the page held in a
 * VideoSelectUiState, smoothly or not as the state says. The state object is captured at
 * construction. Its position and isSmooth fields are read only when invoke runs.
 */
package app.collage.list;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

import app.playvideo.state.VideoSelectUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollToPageAction extends Lambda implements Function0 {

    public final VideoGarviRoEditActivity activity;
    public final VideoSelectUiState state;

    public ScrollToPageAction(VideoGarviRoEditActivity activity, VideoSelectUiState videoSelectUiState) {
        super(0);
        this.activity = activity;
        this.state = videoSelectUiState;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(36584);
        AppMethodBeat.i(36587);
        ViewPager2 viewPager2 = VideoGarviRoEditActivity.access$getBinding$p(this.activity).viewPager;
        VideoSelectUiState videoSelectUiState = this.state;
        // Passing isSmooth as false makes ViewPager2 jump to the page without the scroll
        // animation.
        viewPager2.setCurrentItem(videoSelectUiState.position, videoSelectUiState.isSmooth);
        AppMethodBeat.o(36587);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(36584);
        return unit;
    }
}
