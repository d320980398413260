/*
 * Builds topic video view models from a topic and five display parameters captured at
 * construction. It passes them, in the same order, to every TopicVideoViewModel it creates. The
 * requested class is only null-checked, never compared, so a TopicVideoViewModel is returned
 * through an unchecked cast whatever type is asked for.
 */
package app.topic.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.viewmodel.TopicVideoViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopicVideoViewModelFactory implements ViewModelProvider.Factory {
    public static final Companion companion;
    public final Topic topic;
    public final String name;
    public final int type;
    public final String source;
    public final boolean enabled;
    public final int position;

    static {
        AppMethodBeat.i(30001);
        companion = new Companion(null);
        AppMethodBeat.o(30001);
    }

    public TopicVideoViewModelFactory(Topic topic, String name, int type, String source, boolean enabled, int position, DefaultConstructorMarker defaultConstructorMarker) {
        this.topic = topic;
        this.name = name;
        this.type = type;
        this.source = source;
        this.enabled = enabled;
        this.position = position;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        AppMethodBeat.i(29987);
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Each call builds a new instance, and the factory keeps no reference to it.
        TopicVideoViewModel topicVideoViewModel = new TopicVideoViewModel(this.topic, this.name, this.type, this.source, this.enabled, this.position);
        AppMethodBeat.o(29987);
        return (T) topicVideoViewModel;
    }

    /**
     * Holds no members; a single instance is created in the static block.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
