/*
 * ViewModel factory that passes the topic, type, position, source, autoplay flag and limit to a
 * new TopicVideoViewModel.
 */
package app.topic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alnevia.topic.model.data.Topic
import com.alnevia.topic.viewmodel.TopicVideoViewModel

class TopicVideoViewModelFactory(
    private val topic: Topic,
    private val type: String,
    private val position: Int,
    private val source: String,
    private val autoPlay: Boolean,
    private val limit: Int,
) : ViewModelProvider.Factory {
    companion object {
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets a TopicVideoViewModel through an unchecked cast, so the
        // factory fits only requests for that type.
        return TopicVideoViewModel(topic, type, position, source, autoPlay, limit) as T
    }
}
