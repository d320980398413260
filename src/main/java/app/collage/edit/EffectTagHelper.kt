/*
 * Turns the tag keys, names and types of a ZalsaViaItem into display data. buildTagInfo walks the
 * keys once, raising flags and keeping the first key of each prefix family, then calls
 * EffectTags.buildTagAndTitle to split tags against the title. This object's own buildTagAndTitle
 * pairs keys with names through genTagInfoList and isValidKey, moves tags already present in the
 * title into a separate list, and caps the rest at three. Smaller helpers classify keys by fixed
 * prefixes and cut a display name off a key by prefix length. The object keeps no state, and each
 * method pairs AppMethodBeat.i and o with the same id on every return path.
 */
package app.collage.edit

import android.content.res.Resources
import android.text.TextUtils
import app.upload.tag.TagInTitle
import app.norteria.NorteRiaUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.TagInfo

object EffectTagHelper {

    /**
     * 根据 docId 生成跟拍标签 key
     */
    fun getFollowShootKey(item: ZalsaViaItem?): String {
        AppMethodBeat.i(35547)
        // Gives "" when the item or its docId is null, so callers always get a string.
        val result = item?.docId?.let { "yyyy_followshoot_$it" } ?: ""
        AppMethodBeat.o(35547)
        return result
    }

    @JvmStatic
    fun getDuetEffectName(item: ZalsaViaItem?): String {
        AppMethodBeat.i(35552)
        var effectName = getDuetEffectKey(item)
        if (effectName.isNotEmpty()) {
            // Drops the first 11 characters: for "yyyy_vduet_abc", the prefix family buildTagInfo
            // stores in duetTagInfo, the result is "abc". An empty key is returned unchanged.
            effectName = effectName.substring(11)
        }
        AppMethodBeat.o(35552)
        return effectName
    }

    @JvmStatic
    fun getDuetEffectKey(item: ZalsaViaItem?): String {
        AppMethodBeat.i(35557)
        // A null item, tagInfo, duetTagInfo or effectKey yields "".
        val result = item?.tagInfo?.duetTagInfo?.effectKey ?: ""
        AppMethodBeat.o(35557)
        return result
    }

    // ─── 音频相关 ────────────────────────────────

    fun getMusicType(item: ZalsaViaItem?): String? {
        AppMethodBeat.i(35537)
        val musicKey = item?.tagInfo?.musicTagInfo?.effectKey ?: ""
        val result = when {
            // The original check must come first because such keys also start with "zzz_Music"; a
            // null item or key falls through to "no_music".
            musicKey.startsWith("zzz_Music_original") -> "original"
            musicKey.startsWith("zzz_Music") -> "library"
            else -> "no_music"
        }
        AppMethodBeat.o(35537)
        return result
    }

    fun stripAudioSuffix(audioName: String?): String? {
        AppMethodBeat.i(35545)
        val result = if (audioName?.endsWith("'s audio") == true) {
            // Cuts the 8-character suffix, so "Rain's audio" becomes "Rain". Null input, or a name
            // without the suffix, gives null rather than the input.
            audioName.substring(0, audioName.length - 8)
        } else null
        AppMethodBeat.o(35545)
        return result
    }

    @JvmStatic
    fun getMusicDisplayName(resources: Resources, musicKey: String?, musicName: String?): String? {
        AppMethodBeat.i(35541)
        // Only original-music keys whose name ends in the audio suffix get the localized prefix,
        // e.g. "Rain's audio" becomes the original_music string + " - Rain". Every other case
        // returns musicName unchanged, including null.
        if (musicKey?.startsWith("zzz_Music_original") == true) {
            val nameWithoutSuffix = stripAudioSuffix(musicName)
            if (nameWithoutSuffix != null) {
                val result = resources.getString(R.string.original_music) + " - " + nameWithoutSuffix
                AppMethodBeat.o(35541)
                return result
            }
        }
        AppMethodBeat.o(35541)
        return musicName
    }

    // ─── buildTagAndTitle ────────────────────────────────

    data class TagAndTitle(
        val mEffectTagInfoList: List<EffectTagInfo>?,
        val mTagsInTitle: List<TagInTitle>?
    )

    @JvmStatic
    fun buildTagAndTitle(
        tagKeys: List<String>?,
        tagNames: List<String>?,
        title: String?
    ): TagAndTitle {
        AppMethodBeat.i(35528)

        /**
         * Null when either input list is null; matching is then skipped, and the null list is
         * returned with an empty tagsInTitle.
         */
        val effectTagInfoList: MutableList<EffectTagInfo>? = genTagInfoList(tagKeys, tagNames)
        var resultList: List<EffectTagInfo>? = effectTagInfoList

        val tagsInTitle = mutableListOf<TagInTitle>()
        if (effectTagInfoList?.isNotEmpty() == true) {
            val tags = TagInTitle.parseTags(title ?: "", false)
            var i = 0
            while (i < effectTagInfoList.size) {
                val tagInfo = effectTagInfoList[i]
                var find = false
                for (tag in tags) {
                    // Tags of length 1 are skipped. The first character is dropped before a
                    // case-insensitive compare, so one leading character followed by "Dance"
                    // matches key "dance". Each matching tag is added, so one title tag can appear
                    // once per key it matches.
                    if (tag.tag.length > 1 &&
                        tagInfo.mEffectKey.equals(tag.tag.substring(1), ignoreCase = true)
                    ) {
                        tagsInTitle.add(tag)
                        find = true
                    }
                }
                if (find) {
                    // Removing in place and stepping i back makes the next i++ land on the entry
                    // that shifted into slot i, so none is skipped.
                    effectTagInfoList.removeAt(i)
                    i--
                }
                i++
            }
            // Only entries not found in the title are capped: five left yields the first three, as
            // a subList view backed by effectTagInfoList.
            if (effectTagInfoList.size > 3) {
                resultList = effectTagInfoList.subList(0, 3)
            }
        }
        AppMethodBeat.o(35528)
        return TagAndTitle(resultList, tagsInTitle)
    }

    /**
     * Pairs each key with the name at the same index, keeping tagKeys order. A shorter names list
     * leaves extra keys out through getOrNull, and keys failing isValidKey or having an empty name
     * are skipped.
     */
    private fun genTagInfoList(
        tagKeys: List<String>?,
        tagNames: List<String>?
    ): MutableList<EffectTagInfo>? {
        AppMethodBeat.i(35532)
        if (tagKeys == null || tagNames == null) {
            AppMethodBeat.o(35532)
            return null
        }
        val list = mutableListOf<EffectTagInfo>()
        for (i in tagKeys.indices) {
            val key = tagKeys[i]
            if (!key.isNullOrEmpty() && isValidKey(key)) {
                val name = tagNames.getOrNull(i)
                if (!name.isNullOrEmpty()) {
                    list.add(EffectTagInfo(key, name))
                }
            }
        }
        AppMethodBeat.o(35532)
        return list
    }

    // ─── buildTagInfo ────────────────────────────────

    @JvmStatic
    fun buildTagInfo(item: ZalsaViaItem): TagInfo {
        // A null or empty tagKeys returns a default TagInfo. Otherwise one pass fills the fields,
        // and each slot keeps the first key that fits it.
        AppMethodBeat.i(35574)
        val tagInfo = TagInfo()

        val keys = item.tagKeys
        if (!keys.isNullOrEmpty()) {
            var effectKey = ""
            var filterKey = ""
            var hasBtn = false
            var hasBtnOfCollage = false

            for (i in keys.indices) {
                val key = keys[i]

                AppMethodBeat.i(35577)
                // Only the first matching branch runs per key, so a key sets at most one flag; a
                // branch whose flag is already true is passed over.
                when {
                    !tagInfo.unEnableDuet && key.startsWith("ssss_noduet") -> tagInfo.unEnableDuet = true
                    !tagInfo.canFollowShoot && key.startsWith("yyyy_same") -> tagInfo.canFollowShoot = true
                    !tagInfo.isCollage && key.startsWith("mmmm_collage_") -> tagInfo.isCollage = true
                    !tagInfo.isDangerous && key.startsWith("ssss_dangerous") -> tagInfo.isDangerous = true
                    !tagInfo.isWaterMark && key.startsWith("ssss_watermark") -> tagInfo.isWaterMark = true
                }
                AppMethodBeat.o(35577)

                // Takes the first valid key whose name at the same index in tags is non-empty; an
                // invalid key or empty name leaves the slot for a later key.
                if (tagInfo.firstShowTagInfo == null && isValidKey(key)) {
                    val name = item.tags?.getOrNull(i)
                    if (!name.isNullOrEmpty()) {
                        tagInfo.firstShowTagInfo = app.video.effects.ui.EffectTags.EffectTagInfo(key, name)
                    }
                }

                // The first key with a non-zero tagTypes entry fills specialTypeTagInfo and
                // specialType, even when its name is null.
                if (tagInfo.specialTypeTagInfo == null) {
                    val type = item.tagTypes?.getOrNull(i)
                    if (type != null && type != 0) {
                        tagInfo.specialTypeTagInfo = app.video.effects.ui.EffectTags.EffectTagInfo(key, item.tags?.getOrNull(i))
                        tagInfo.specialType = item.tagTypes?.getOrNull(i) ?: 0
                    }
                }

                // The first key with a non-null type that is non-zero or a collage key decides.
                // Type 1 with spacialName, type 2 with seriesTitle and an episode other than "0",
                // or a collage key (3) becomes challengeKey and ends the search. Otherwise hasBtn
                // is set, and later keys can only fill collageKey, and only if they are collage
                // keys. E.g. a first type 1 key with an empty spacialName gives 0, so a later
                // collage key becomes collageKey.
                if (!hasBtnOfCollage && key.isNotEmpty()) {
                    val type = item.tagTypes?.getOrNull(i)
                    if (type != null) {
                        val isCollageTag = NorteRiaUtils.isCollageKey(key)
                        if (type != 0 || isCollageTag) {
                            if (hasBtn) {
                                if (isCollageTag) {
                                    tagInfo.collageKey = key
                                    hasBtnOfCollage = true
                                }
                            } else {
                                AppMethodBeat.i(33568)
                                val newTagType = when {
                                    type == 1 && !item.spacialName.isNullOrEmpty() -> 1
                                    type == 2 && !item.seriesTitle.isNullOrEmpty() &&
                                            !TextUtils.equals(item.episode, "0") -> 2
                                    isCollageTag -> 3
                                    else -> 0
                                }
                                AppMethodBeat.o(33568)
                                if (newTagType != 0) {
                                    tagInfo.challengeKey = key
                                    tagInfo.tagViewType = newTagType
                                    hasBtnOfCollage = true
                                }
                                hasBtn = true
                            }
                        }
                    }
                }

                // 只由两段组成的 key 不参与效果类标签的匹配
                AppMethodBeat.i(35568)
                // "ffff_face_x" splits into 3 parts and passes, "zzz_x" or "yyyy_duet" has 2 and
                // is skipped, and a key with no underscore has 1.
                val notTwoParts = key.split("_").size.let { it >= 3 || it <= 1 }
                AppMethodBeat.o(35568)
                if (notTwoParts) {
                    // Again only the first matching branch runs, and each slot keeps the first key
                    // with its prefix. Normal filter, makeup and teltalio names come from
                    // extractEffectName, the others from tags at the same index.
                    when {
                        effectKey.isEmpty() && key.startsWith("ffff_face_") -> effectKey = key
                        filterKey.isEmpty() && key.startsWith("ffff_filter_") -> filterKey = key
                        tagInfo.duetBtnKey.isEmpty() && key.startsWith("yyyy_duet") -> tagInfo.duetBtnKey = key
                        tagInfo.hotEffectKey.isEmpty() && key.startsWith("yyyy_effects_") -> tagInfo.hotEffectKey = key
                        tagInfo.musicTagInfo == null && key.startsWith("zzz_") ->
                            tagInfo.musicTagInfo = app.video.effects.ui.EffectTags.EffectTagInfo(key, item.tags?.getOrNull(i))
                        tagInfo.duetTagInfo == null && key.startsWith("yyyy_vduet") ->
                            tagInfo.duetTagInfo = app.video.effects.ui.EffectTags.EffectTagInfo(key, item.tags?.getOrNull(i))
                        tagInfo.locationTagInfo == null && key.startsWith("aaaa_sticker_location_") ->
                            tagInfo.locationTagInfo = app.video.effects.ui.EffectTags.EffectTagInfo(key, item.tags?.getOrNull(i))
                        tagInfo.normalFilterInfo == null && key.startsWith("nnnn_filter_") ->
                            tagInfo.normalFilterInfo = app.video.effects.ui.EffectTags.EffectTagInfo(key, extractEffectName(key))
                        tagInfo.makeupInfo == null && key.startsWith("ffff_makeup") ->
                            tagInfo.makeupInfo = app.video.effects.ui.EffectTags.EffectTagInfo(key, extractEffectName(key))
                        tagInfo.teltaLioInfo == null && key.startsWith("ffff_teltalio") ->
                            tagInfo.teltaLioInfo = app.video.effects.ui.EffectTags.EffectTagInfo(key, extractEffectName(key))
                    }
                }
            }

            // A face key wins over a filter key; with neither, effectKey is "" and
            // extractEffectName then gives an effectName of "".
            tagInfo.effectKey = if (effectKey.isEmpty()) filterKey else effectKey
            if (filterKey.isNotEmpty()) {
                tagInfo.filterKey = filterKey
            }
            tagInfo.effectName = extractEffectName(tagInfo.effectKey)
            // Uses EffectTags.buildTagAndTitle from the effects UI package rather than this
            // object's method, passing the item's raw keys, names and title.
            tagInfo.tagAndTitleInfo = app.video.effects.ui.EffectTags.buildTagAndTitle(item.tagKeys, item.tags, item.title)
        }

        AppMethodBeat.o(35574)
        return tagInfo
    }

    /**
     * 判断给定的 key 是否为可展示的普通标签 key
     */
    @JvmStatic
    fun isValidKey(key: String?): Boolean {
        AppMethodBeat.i(35565)

        val result: Boolean = if (key == null) {
            false
        } else {
            AppMethodBeat.i(38232)
            val isPrefixedTag = key.startsWith("eeee_")
            AppMethodBeat.o(38232)
            // Order matters: "eeee_x" passes despite its underscore, any other key containing "_"
            // fails, and so do keys containing "Duet" and the key "1". "sunset" passes, as does
            // "", which callers here reject first.
            when {
                isPrefixedTag -> true
                key.contains("_") -> false
                key.contains("Duet") -> false
                else -> !TextUtils.equals(key, "1")
            }
        }
        AppMethodBeat.o(35565)
        return result
    }

    /**
     * 判断给定的 key 是否为效果/美颜 key
     */
    @JvmStatic
    fun isEffectKey(key: String?): Boolean {
        AppMethodBeat.i(35595)
        // Prefixes are checked without a trailing underscore, so "ffff_faceX" counts too; null
        // gives false.
        val result = key?.startsWith("ffff_face") == true ||
                key?.startsWith("ffff_filter") == true ||
                key?.startsWith("ffff_makeup") == true ||
                key?.startsWith("ffff_teltalio") == true ||
                key?.startsWith("nnnn_filter") == true
        AppMethodBeat.o(35595)
        return result
    }

    // ─── 分类转换 ────────────────────────────────

    @JvmStatic
    fun getEffectCategory(effectKey: String?): String? {
        AppMethodBeat.i(35591)
        // Makeup, teltalio and nnnn filter are tested before the face and filter prefixes. A key
        // matching none gives "" rather than null.
        val result = when {
            // For example, "nnnn_filter_x" gives "filter" while "ffff_filter_x" gives "effect".
            effectKey?.startsWith("ffff_makeup", ignoreCase = false) == true -> "makeup"
            effectKey?.startsWith("ffff_teltalio", ignoreCase = false) == true -> "teltalio"
            effectKey?.startsWith("nnnn_filter", ignoreCase = false) == true -> "filter"
            effectKey?.startsWith("ffff_face", ignoreCase = false) == true ||
                    effectKey?.startsWith("ffff_filter", ignoreCase = false) == true -> "effect"
            else -> ""
        }
        AppMethodBeat.o(35591)
        return result
    }

    // ─── effectName 提取 ────────────────────────────────

    fun extractEffectName(fullKey: String): String {
        AppMethodBeat.i(35584)
        val length = fullKey.length
        // Each offset is the prefix length plus one underscore: "ffff_face_" is 10 and
        // "ffff_teltalio_" is 14, so "ffff_teltalio_glow" yields "glow". A key no longer than its
        // offset, or without a listed prefix, gives "".
        val effectName = when {
            fullKey.startsWith("ffff_face", ignoreCase = false) && length > 10 ->
                fullKey.substring(10)
            fullKey.startsWith("ffff_filter", ignoreCase = false) && length > 12 ->
                fullKey.substring(12)
            fullKey.startsWith("ffff_makeup", ignoreCase = false) && length > 12 ->
                fullKey.substring(12)
            fullKey.startsWith("ffff_teltalio", ignoreCase = false) && length > 14 ->
                fullKey.substring(14)
            fullKey.startsWith("nnnn_filter", ignoreCase = false) && length > 12 ->
                fullKey.substring(12)
            else -> ""
        }
        AppMethodBeat.o(35584)
        return effectName
    }

    // ─── 内部数据类 ────────────────────────────────

    data class EffectTagInfo(
        val mEffectKey: String?,
        val mEffectName: String?
    )
}
