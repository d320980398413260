/*
 * Holds state for the collage edit screen: a list of parser items, a loading flag and the Job of a
 * running load, all public for other code to set and read.
 */
package collage.edit.viewmodel;

import androidx.lifecycle.ViewModel;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;

import java.util.List;

import kotlinx.coroutines.Job;

public final class CollageEditViewModel extends ViewModel {

    public final List<VideoGarviRoParser.Item> items = TraceHelper.newArrayList(36483);
    public boolean isLoading;
    public Job loadJob;

    public CollageEditViewModel() {
        AppMethodBeat.o(36483);
    }

}
