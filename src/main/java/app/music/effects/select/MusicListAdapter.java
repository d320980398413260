/*
 * Binds music entries to list rows and tracks which row is selected. selectedPos and previousPos
 * are indices into the adapter's data, and -1 means none. selectItem moves the selection and
 * redraws the old and new rows. remove and setData keep both indices in step with the list, and
 * clearPlaying clears the playing flag of the selected entry. convert draws each row from the
 * entry's flags: the icon depends on whether the entry is local, online or unavailable, and a
 * selected row shows extra controls.
 */
package app.music.effects.select;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.collage.edit.KeyValuePair;
import app.collage.edit.ResourceFeedback;
import app.content.MimeTypes;
import app.download.task.AppUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.widget.ButtonStyler;
import app.util.ImageLoadUtils;
import app.util.TimeTextBuilder;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MusicListAdapter extends BaseQuickAdapter<MusicInfo2, BaseQuickViewHolder> {
    /**
     * Index of the row that was selected before the latest selectItem call, or -1.
     */
    public int previousPos = -1;
    public int selectedPos = -1;

    public MusicListAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }

    /**
     * Shifts the selection so it keeps pointing at the same entry. With selectedPos 5, removing
     * position 2 gives 4, removing 5 gives -1, and removing 7 leaves 5.
     */
    @Override
    public void remove(int position) {
        AppMethodBeat.i(34426);
        super.remove(position);
        if (position == selectedPos) {
            selectedPos = -1;
        } else if (position < selectedPos) {
            selectedPos--;
        }
        AppMethodBeat.o(34426);
    }

    /**
     * A new list makes the old indices meaningless, so both positions go back to -1.
     */
    @Override
    public void setData(List<MusicInfo2> musicList) {
        AppMethodBeat.i(34424);
        super.setData(musicList);
        previousPos = selectedPos = -1;
        AppMethodBeat.o(34424);
    }

    public final void clearPlaying() {
        AppMethodBeat.i(34445);
        if (selectedPos != -1) {
            // getOrNull returns null for an index outside the list, so a stale selectedPos is
            // ignored instead of throwing. Only an entry that is actually playing is changed and
            // redrawn.
            MusicInfo2 data = CollectionsKt.getOrNull(this.data, selectedPos);
            if (data != null && data.isPlaying) {
                data.isPlaying = false;
                notifyItemChanged(selectedPos);
            }
        }
        AppMethodBeat.o(34445);
    }

    /**
     * Marks the entry at position as selected and records it as a music resource. It then clears
     * the selected and playing flags on the previous entry. Passing -1 only deselects the previous
     * entry, and a position past the end resets selectedPos to -1. Example: with row 3 selected,
     * selectItem(5) gives previousPos 3 and selectedPos 5, and rows 5 and 3 are redrawn.
     */
    public final void selectItem(int position) {
        AppMethodBeat.i(34439);
        previousPos = selectedPos;
        selectedPos = position;

        if (selectedPos != -1) {
            if (selectedPos < data.size()) {
                MusicInfo2 data = this.data.get(selectedPos);
                ResourceFeedback.addResourceInfo("music", new KeyValuePair(data.key, data.musicId));
                data.selected = true;

                notifyItemChanged(selectedPos);
            } else {
                selectedPos = -1;
            }
        }
        // Skipped when the same row is chosen again, so calling selectItem(5) twice keeps row 5
        // selected instead of clearing it.
        if (previousPos != -1 && previousPos != selectedPos) {
            if (previousPos < data.size()) {
                MusicInfo2 data = this.data.get(previousPos);
                if (data != null) {
                    data.selected = false;
                    data.isPlaying = false;
                    notifyItemChanged(previousPos);
                }
            } else {
                previousPos = -1;
            }
        }
        AppMethodBeat.o(34439);
    }

    /**
     * The trace markers are nested, so every return path must close both, inner first and then
     * outer.
     */
    @Override
    public void convert(BaseQuickViewHolder helper, MusicInfo2 data) {
        AppMethodBeat.i(34434);

        AppMethodBeat.i(34430);
        if (helper == null || data == null) {
            AppMethodBeat.o(34430);
            AppMethodBeat.o(34434);
            return;
        }
        // For local files, the icon Uri is built from the path's MIME type and extension. If
        // either one is empty, the Uri stays null. The favorite button is hidden for local
        // entries.
        if (data.isLocal) {
            ImageView iconView = (ImageView) helper.getView(R.id.iv_icon);
            Uri uri = null;
            AppMethodBeat.i(23173);
            String extension = AppUtils.getFileExtensionFromPath(data.localPath);
            String mimeType = MimeTypes.getMimeType(data.localPath);
            if (!TextUtils.isEmpty(extension) && !TextUtils.isEmpty(mimeType)) {
                uri = Uri.fromParts(mimeType, data.localPath, extension);
            }

            AppMethodBeat.o(23173);
            ImageLoadUtils.loadUriImage(iconView, uri, R.drawable.music_icon_default,
                    NewsApplication.Companion.getContext().getResources().getDimensionPixelSize(R.dimen.music_icon_radius),
                    true);
            helper.setVisible(R.id.iv_favorite, false);
        } else if (data.online && !data.deleted) {
            ImageView iconView = (ImageView) helper.getView(R.id.iv_icon);
            // the trailing 32 is the default-argument mask of the loader call
            ImageLoadUtils.loadImageDefaultCrop(iconView, data.icon,
                    R.drawable.music_icon_default,
                    NewsApplication.Companion.getContext().getResources().getDimensionPixelSize(R.dimen.music_icon_radius),
                    true,
                    null,
                    32);
        } else {
            helper.setImageResource2(R.id.iv_icon, R.drawable.music_icon_unavailable);
        }

        TextView titleView = (TextView) helper.getView(R.id.tv_title);
        // A selected row scrolls its title as a marquee; setSelected(true) is what lets an Android
        // marquee run. It also shows the shadow, crop, apply and play views, and the play view
        // shows a stop icon while the entry is playing.
        if (data.selected) {
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleView.setSelected(true);
            titleView.setFocusable(true);
            titleView.setFocusableInTouchMode(true);

            helper.getView(R.id.shadow).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_crop, true);
            helper.setVisible(R.id.ll_apply, true);
            if (data.isPlaying) {
                helper.setImageResource2(R.id.iv_play, R.drawable.music_icon_stop);
            } else {
                helper.setImageResource2(R.id.iv_play, R.drawable.music_icon_play);
            }
            helper.setVisible(R.id.iv_play, true);
        } else {
            // Row views are reused for other entries, so the views shown for a selected row are
            // hidden here again.
            titleView.setEllipsize(TextUtils.TruncateAt.END);

            helper.getView(R.id.shadow).setVisibility(View.GONE);
            helper.setVisible(R.id.iv_crop, false);
            helper.setVisible(R.id.ll_apply, false);
            helper.setVisible(R.id.iv_play, false);
        }
        if (TextUtils.isEmpty(data.name)) {
            helper.setText2(R.id.tv_title, mContext.getString(R.string.video_effect_music_unknown));
        } else {
            helper.setText2(R.id.tv_title, data.name);
        }

        if (TextUtils.isEmpty(data.author)) {
            helper.setText2(R.id.tv_artist, mContext.getString(R.string.video_effect_music_unknown));
        } else {
            helper.setText2(R.id.tv_artist, data.author);
        }

        // The duration is divided by 1000 and rounded half up: 2499 gives 2 and 2500 gives 3.
        long duration = Math.round(data.duration / 1000f);
        helper.setText2(R.id.tv_time, TimeTextBuilder.getTimeText(duration));

        ImageView favorite = helper.getView(R.id.iv_favorite);
        if (favorite != null) {
            ButtonStyler.applyFavoriteStyle(favorite);
            favorite.setSelected(data.favorite);
        }

        if (data.hasTrackPoint()) {
            helper.setVisible(R.id.iv_new, true);
        } else {
            helper.setVisible(R.id.iv_new, false);
        }

        if (data.hasLrc()) {
            helper.setVisible(R.id.iv_lyrics, true);
        } else {
            helper.setVisible(R.id.iv_lyrics, false);
        }

        // Registering these child views lets the adapter's child-click handling tell taps on the
        // row, favorite, crop and apply views apart.
        helper.addOnClickListener(R.id.ll_root);
        helper.addOnClickListener(R.id.iv_favorite);
        helper.addOnClickListener(R.id.iv_crop);
        helper.addOnClickListener(R.id.ll_apply);

        ImageView iv_apply;
        // The alternate apply icon and the remotely configured button colors are set only when
        // isDarkMode is true.
        if (ButtonStyler.isDarkMode) {
            iv_apply = helper.getView(R.id.iv_apply);
            if (iv_apply != null) {
                iv_apply.setImageResource(R.drawable.music_icon_apply_2);
            }

            TextView applyTxtView = helper.getView(R.id.tv_apply);
            app.abtest2.RemoteConfig.ColorConfig colorConfig = app.abtest2.RemoteConfig.getColorConfig();
            ButtonStyler.applyStyle(colorConfig.getButtonMode(), colorConfig.getButtonColor(), colorConfig.getButtonTextColor(), applyTxtView, helper.getView(R.id.ll_apply), null, 21f);
        }
        AppMethodBeat.o(34430);
        AppMethodBeat.o(34434);
    }
}
