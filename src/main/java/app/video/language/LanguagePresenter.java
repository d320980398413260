/*
 * Presents the list of video languages to a LanguageView. When mode is 1, it reads the saved
 * language list, marks each saved key that appears in the configured list as selected and records
 * its index; in any other mode nothing is marked. It then passes the full list and the selected
 * indices to the view, if one is attached.
 */
package app.video.language;

import android.content.Context;

import app.status.LanguageSettings;
import app.language.FeedLanguageHelper;
import app.language.VideoLanguageConfig;
import app.message.model.VideoLangItem;
import app.ui.holder.ItemHolder;
import app.ui.marker.ItemMarker;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguagePresenter extends ItemHolder {
    public int mode;

    public LanguagePresenter(int mode) {
        this.mode = mode;
    }

    @Override
    public void setItem(ItemMarker item) {
        AppMethodBeat.i(42542);
        loadLanguages((LanguageView) item);
        AppMethodBeat.o(42542);
    }

    public void loadLanguages(LanguageView item) {
        AppMethodBeat.i(42538);
        // Stored first because showLanguages is later reached through this.item, so a null item
        // still loads data but shows nothing.
        this.item = item;
        if (item != null) {
            item.getContext();
        }
        AppMethodBeat.i(42548);
        VideoLanguageConfig manager = VideoLanguageConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(manager, "VideoLanguageConfig.getInstance()");
        final List<VideoLangItem> data = manager.getLangList();
        Intrinsics.checkNotNullExpressionValue(data, "VideoLanguageConfig.getInstance().langList");
        final ArrayList<Integer> arrayList = new ArrayList<>();
        if (this.mode == 1) {
            FeedLanguageHelper helper = FeedLanguageHelper.INSTANCE;
            String languageList = LanguageSettings.getLanguageList();
            Intrinsics.checkNotNullExpressionValue(languageList, "LanguageSettings.getLanguageList()");
            // Mark every saved language that exists in the list as selected
            for (String key : helper.splitLanguages(languageList)) {
                // The "none" entry is skipped and never matched. For example, saved keys en, none,
                // hi against list keys hi, en, ta mark indices 1 then 0, in saved order.
                if (!Intrinsics.areEqual("none", key)) {
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        VideoLangItem listItem = data.get(i);
                        if (Intrinsics.areEqual(listItem.key, key)) {
                            listItem.selected = true;
                            arrayList.add(Integer.valueOf(i));
                            // Stops at the first item with this key, so each saved key adds at
                            // most one index.
                            break;
                        }
                    }
                }
            }
        }
        LanguageView availableLanguageView = (LanguageView) this.item;
        if (availableLanguageView != null) {
            availableLanguageView.showLanguages(data, arrayList);
        }
        AppMethodBeat.o(42548);
        AppMethodBeat.o(42538);
    }

    public interface LanguageView extends ItemMarker {
        Context getContext();

        void showLanguages(List<VideoLangItem> list, List<Integer> list2);
    }
}
