/*
 * List adapter for search match suggestions. It binds each MusicMatchInfo's viewStr, parsed as
 * HTML, into the tv_content text view of the item_music_search_match layout.
 */
package app.music.search.history;

import android.content.Context;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import unnamed.CursorUtil;

public final class MatchAdapter extends BaseQuickAdapter<Object, BaseQuickViewHolder> {
    public MatchAdapter(Context context) {
        super(context, R.layout.item_music_search_match, null);
        AppMethodBeat.i(34652);
        AppMethodBeat.o(34652);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        AppMethodBeat.i(34648);
        // Items are cast to MusicMatchInfo, so the adapter must hold only that type.
        MusicMatchInfo musicMatchInfo = (MusicMatchInfo) obj;
        AppMethodBeat.i(34644);
        if (baseQuickViewHolder != null) {
            String viewStr = musicMatchInfo != null ? musicMatchInfo.getViewStr() : null;
            // A null holder is skipped. A missing item or viewStr becomes an empty string, so
            // fromHtml never receives null.
            if (viewStr == null) {
                viewStr = "";
            }
            baseQuickViewHolder.setText2(R.id.tv_content, CursorUtil.fromHtml(viewStr, 63));
        }
        AppMethodBeat.o(34644);
        AppMethodBeat.o(34648);
    }
}
