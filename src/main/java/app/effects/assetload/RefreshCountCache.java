/*
 * Sends a list request for one kind of resource, picking the server path from a numeric type and
 * adding the current content language to the common parameters; the cache, callback, type and
 * language go to the listeners that receive the outcome. fillLocalItems puts entries built from
 * files in a local preview folder ahead of a list, for types 10 and 2 and only in developer mode.
 * preload requests a download keyed by the part of an id before its first dot.
 */
package app.effects.assetload;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.DeveloperModeFragment;
import app.feed.NotDirectoryFileFilter;
import app.feed.NotDirectoryFilter;
import app.network.request.RemoteRequest;
import app.status.LanguageSettings;
import app.trace.util.TracedHelpers;
import app.util3.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Requests resource lists from the server and adds local debug items to them.
 */
public class RefreshCountCache {

	/**
	 * Requests the resource list for the given type; the path depends on the type
	 * and the callback is handed to the result listeners.
	 */
	public static void requestList(final RefreshCountCache cache, final Callback callback, final int type, final int timeout) {
		AppMethodBeat.i(34058);
		AppMethodBeat.i(34017);
		String configUrl;
		String lang = LanguageSettings.getLanguage();
		// The common parameters gain a contentL entry holding the language read above.
		final Map<String, String> params = AppUtils.getCommonParams();
		((HashMap)params).put("contentL", lang);

		// Types 4, 10, 2, 21 and 22 each have their own path; every other value, including 0 and
		// negatives, gets the video template list.
		if (type == 4) {
			configUrl = "/puri/v1/resource/sticker/list";
		} else if (type == 10) {
			configUrl = "/puri/v1/resource/face_sticker/list";
		} else if (type == 2) {
			configUrl = "/puri/v1/resource/filter/list";
		}
		else if (type == 21) {
			configUrl = "/puri/v1/resource/filter2/list";
		}
		else if (type == 22)
			configUrl = "/puri/v1/resource/filter_effect/list";
		else {
			configUrl = "/puri/v1/video/template/list";
		}
		RemoteRequest remoteRequest = new RemoteRequest();

		remoteRequest.url = configUrl;
		remoteRequest.processEnabled = false;
		remoteRequest.setParams(params);
		remoteRequest.decodeEnabled = true;
		// The timeout is counted in seconds. The language sent as contentL also goes to all three
		// listeners, and only the success and error listeners receive the callback.
		remoteRequest.p(p.a.a0.a.c)
				.q(timeout, TimeUnit.SECONDS)
				.l(new ScheduleListener(cache, type, lang))
				.m(p.a.u.a.a.a())
				.n(new SuccessListener(cache, callback, type, lang), new ErrorListener(cache, callback, type, lang), p.a.y.b.a.c, p.a.y.b.a.d);

		AppMethodBeat.o(34017);
		AppMethodBeat.o(34058);
	}


	/**
	 * Only types 10 and 2 change the list; other types leave it as is. With developer mode off, or
	 * when listFiles returns null because the folder is missing or unreadable, the fallback
	 * collection is inserted instead of file entries.
	 */
	public final void fillLocalItems(int type, List<TemplateInfo> list) {
		AppMethodBeat.i(34049);
		// face stickers
		if (type == 10) {
			AppMethodBeat.i(50582);
			Collection brataTroItems;
			if (!DeveloperModeFragment.Companion.isEnabled()) {
				brataTroItems = t.s.k_2.b;
				AppMethodBeat.o(50582);
			} else {
				File previewDirectory = AppUtils.getPreviewDir("bratatro");
				File [] template3ds = previewDirectory.listFiles(NotDirectoryFilter.INSTANCE);
				if (template3ds != null) {
					brataTroItems = new ArrayList<>(template3ds.length);
					// Ids count up from 10000 in listing order. The third file gets name "10002"
					// and templateId "mmmm_BrataTro_10002". Filters start at 20000.
					int tid =  10000;
					for (File file : template3ds) {
						TemplateInfo info = new TemplateInfo();
						info.author = file.getAbsolutePath();
						info.groupId = file.getName();
						info.coverImage = file.getName();
						info.templateType = 5;
						info.sourceType = 10;
						info.name = String.valueOf(tid);
						info.templateId = TracedHelpers.concatStringAndInt("mmmm_BrataTro_",  tid++);
						info.previewVideo = TracedHelpers.concatThreeStrings("android.resource://", "com.example.app", "/drawable/ic_nv_face_sticker_default");
						brataTroItems.add(info);
					}
				} else
					brataTroItems = t.s.k_2.b;
				AppMethodBeat.o(50582);
			}
			// Index 0 places local entries ahead of the server items while keeping listing order,
			// which listFiles does not fix, so ids may differ between runs.
			list.addAll(0, brataTroItems);
		} else if (type == 2) {
			AppMethodBeat.i(50589);
			Collection filterItems;
			if (!DeveloperModeFragment.Companion.isEnabled()) {
				filterItems = t.s.k_2.b;
				AppMethodBeat.o(50589);
			} else {
				// filter
				File previewDirectory = AppUtils.getPreviewDir("filter");
				File [] templates = previewDirectory.listFiles(NotDirectoryFileFilter.INSTANCE);
				if(templates != null) {
					filterItems = new ArrayList<>(templates.length);
					int tid =  20000;
					for (File file : templates) {
						TemplateInfo info = new TemplateInfo();
						info.author = file.getAbsolutePath();
						info.groupId = file.getName();
						info.coverImage = file.getName();
						info.templateType = 5;
						info.sourceType = 2;
						info.name = String.valueOf(tid);
						info.templateId = TracedHelpers.concatStringAndInt("mmmm_Filter_",  tid++);
						info.previewVideo = TracedHelpers.concatThreeStrings("android.resource://", "com.example.app", "/drawable/ic_nv_face_sticker_default");
						// Checked in order, so a name matching both capturescene and videofx gets
						// index 1; a name matching neither gets 2.
						if (t.c0.h.b(file.getName(), "capturescene", true)) {
							info.index = 1;
						} else if (t.c0.h.b(file.getName(), "videofx", true)) {
							info.index = 0;
						} else {
							info.index = 2;
						}
						filterItems.add(info);
					}
				} else
					filterItems = t.s.k_2.b;
				AppMethodBeat.o(50589);
			}

			list.addAll(0, filterItems);
		}
		AppMethodBeat.o(34049);
	}

	/**
	 * A null or empty id does nothing. Otherwise the key is the text before the first dot, so
	 * "glow.zip" and "glow.v2.zip" both download as "glow"; an id without a dot is used whole.
	 */
	public final void preload(String id, int sourceType, int index) {
		AppMethodBeat.i(34027);
		if(!TextUtils.isEmpty(id)) {
			String key = id.contains(".") ? id.split("\\.")[0] : id;
			DownloadManager.getInstance().download(key, sourceType, index);
		}
		AppMethodBeat.o(34027);
	}

	/**
	 * Handed to the listeners of a list request.
	 */
	public interface Callback {
	}
}
