/*
 * Feeds a list of effect tags to an AdapterView, showing each tag's effect name inside a formatted
 * string resource.
 */
package app.norteria

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.video.effects.ui.EffectTags.EffectTagInfo
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

class TagAdapter(private val context: Context) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Changes to this list show up only after the adapter notifies that its data set changed, as
     * with any BaseAdapter.
     */
    var tags: MutableList<EffectTagInfo> = mutableListOf()

    override fun getCount(): Int {
        AppMethodBeat.i(42231);
        val size = tags.size
        AppMethodBeat.o(42231);
        return size
    }

    override fun getItem(position: Int): Any {
        AppMethodBeat.i(42232);
        // A position outside the list throws IndexOutOfBoundsException.
        val item = tags[position]
        AppMethodBeat.o(42232);
        return item
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Inflates a fresh row on every call and ignores convertView, so no row view is ever reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View = inflater.inflate(R.layout.item_tag, null).apply {
        AppMethodBeat.i(42238);
        val effectTags = findViewById<TextView>(R.id.tag)
        val effectTag = getItem(position) as EffectTagInfo
        effectTags.text = this@TagAdapter.context.resources.getString(R.string.topic_name_start, effectTag.effectName)
        AppMethodBeat.o(42238);
    }
}
