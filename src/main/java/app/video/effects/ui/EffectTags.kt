/*
 * Turns a ZalsaViaItem's parallel lists of tag keys, tag names and tag types into a TagInfo.
 * buildTagInfo walks tagKeys once and uses the index i to read the matching entries from tags and
 * tagTypes. Each key is sorted by its prefix into effect, filter, duet, music, location and flag
 * slots. The effect name and the tag-and-title info are derived afterwards. The helpers classify
 * keys and strip their prefixes, and buildTagAndTitle splits the valid tags into those also
 * written in the title and up to three others. Every method wraps its body in AppMethodBeat.i and
 * o calls that share one number, and each early return calls o first.
 */
package app.video.effects.ui

import android.content.res.Resources
import android.text.TextUtils
import app.norteria.NorteRiaUtils
import app.upload.tag.TagInTitle
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.TagInfo

object EffectTags {
    /**
     * Returns an empty TagInfo when tagKeys is null or empty. tags and tagTypes may be null or
     * shorter than tagKeys; getOrNull then yields null for the missing index.
     */
    @JvmStatic
    fun buildTagInfo(zalsaViaItem: ZalsaViaItem): TagInfo {
        AppMethodBeat.i(44601)
        val tagInfo = TagInfo()
        // Becomes true once a challenge or collage key has been picked, and from then on the
        // thumb-view check below is skipped for every later key.
        var hasThumbKey = false
        // thumbKey and filterKey hold the first face key and the first filter key; effectKey later
        // prefers thumbKey.
        var thumbKey = ""
        var filterKey = ""
        val tagKeys = zalsaViaItem.tagKeys
        if (tagKeys.isNullOrEmpty()) {
            AppMethodBeat.o(44601)
            return tagInfo
        }
        // size is the last index, and the loop breaks once i reaches it, so every index is visited
        // once. The empty case already returned above, so size is never negative here.
        val size = tagKeys.size - 1
        if (size >= 0) {
            // Set to 1 after the first key that has a nonzero type or is a collage key. After
            // that, such keys can only set collageKey, and only when they are collage keys.
            var maxType = 0
            var i = 0
            while (true) {
                val tagKey = tagKeys[i]
                // Keys that split into exactly two parts on '_' skip the slot chain. For example,
                // "zzz_Music" has two parts and is skipped, while "zzz_Music_x" has three and goes
                // on.
                if (!isChallengeKey(tagKey)) {
                    // In this if-else chain each key fills at most one slot, and each slot keeps
                    // the first key that matches it.
                    if (thumbKey.isEmpty() && tagKey.startsWith("ffff_face_")) {
                        thumbKey = tagKey
                    } else if (filterKey.isEmpty() && tagKey.startsWith("ffff_filter_")) {
                        filterKey = tagKey
                    } else if (tagInfo.duetBtnKey.isEmpty() && tagKey.startsWith("yyyy_duet")) {
                        tagInfo.duetBtnKey = tagKey
                    } else if (tagInfo.hotEffectKey.isEmpty() && tagKey.startsWith("yyyy_effects_")) {
                        tagInfo.hotEffectKey = tagKey
                    } else if (tagInfo.musicTagInfo == null && tagKey.startsWith("zzz_")) {
                        // The music, duet and location slots pair the key with the name at the
                        // same index in tags, which may be null.
                        tagInfo.musicTagInfo = EffectTagInfo(tagKey, zalsaViaItem.tags?.getOrNull(i))
                    } else if (tagInfo.duetTagInfo == null && tagKey.startsWith("yyyy_vduet")) {
                        tagInfo.duetTagInfo = EffectTagInfo(tagKey, zalsaViaItem.tags?.getOrNull(i))
                    } else if (tagInfo.locationTagInfo == null && tagKey.startsWith("aaaa_sticker_location_")) {
                        tagInfo.locationTagInfo = EffectTagInfo(tagKey, zalsaViaItem.tags?.getOrNull(i))
                    } else if (tagInfo.normalFilterInfo == null && tagKey.startsWith(
                            "nnnn_filter_")
                    ) {
                        // The normal filter, makeup and teltaLio slots take their name from the
                        // key's suffix through getEffectName instead of from tags.
                        tagInfo.normalFilterInfo = EffectTagInfo(tagKey, getEffectName(tagKey))
                    } else if (tagInfo.makeupInfo == null && tagKey.startsWith(
                            "ffff_makeup")
                    ) {
                        tagInfo.makeupInfo = EffectTagInfo(tagKey, getEffectName(tagKey))
                    } else if (tagInfo.teltaLioInfo == null && tagKey.startsWith(
                            "ffff_teltalio")
                    ) {
                        tagInfo.teltaLioInfo = EffectTagInfo(tagKey, getEffectName(tagKey))
                    }
                }
                AppMethodBeat.i(44604)
                // The flag checks run for every key, including the two-part keys skipped above.
                // For example, "ssss_noduet" splits into two parts and so reaches only this chain.
                // Each key sets at most one flag.
                if (!tagInfo.unEnableDuet && tagKey.startsWith("ssss_noduet")) {
                    tagInfo.unEnableDuet = true
                } else if (!tagInfo.canFollowShoot && tagKey.startsWith(
                        "yyyy_same")
                ) {
                    tagInfo.canFollowShoot = true
                } else if (!tagInfo.isCollage && tagKey.startsWith("mmmm_collage_")) {
                    tagInfo.isCollage = true
                } else if (!tagInfo.isDangerous && tagKey.startsWith(
                        "ssss_dangerous")
                ) {
                    tagInfo.isDangerous = true
                } else if (!tagInfo.isWaterMark && tagKey.startsWith(
                        "ssss_watermark")
                ) {
                    tagInfo.isWaterMark = true
                }
                AppMethodBeat.o(44604)
                // Keeps the first key that passes isValidTagKey and also has a non-empty name at
                // the same index.
                if (tagInfo.firstShowTagInfo == null && isValidTagKey(tagKey)) {
                    val tagName = zalsaViaItem.tags?.getOrNull(i)
                    if (!tagName.isNullOrEmpty()) {
                        tagInfo.firstShowTagInfo = EffectTagInfo(tagKey, zalsaViaItem.tags?.getOrNull(i))
                    }
                }
                // Keeps the first key whose type is nonzero. A missing type counts as 0 here.
                if (tagInfo.specialTypeTagInfo == null) {
                    val tagType = zalsaViaItem.tagTypes?.getOrNull(i) ?: 0
                    if (tagType != 0) {
                        tagInfo.specialTypeTagInfo = EffectTagInfo(tagKey, zalsaViaItem.tags?.getOrNull(i))
                        tagInfo.specialType = zalsaViaItem.tagTypes?.getOrNull(i) ?: 0
                    }
                }
                // Unlike the check above, a null type here (tagTypes missing or too short) leaves
                // the key out of this step entirely.
                if (!hasThumbKey && tagKey.isNotEmpty()) {
                    val tagType = zalsaViaItem.tagTypes?.getOrNull(i)
                    if (tagType != null) {
                        val isCollageKey = NorteRiaUtils.isCollageKey(tagKey)
                        if (tagType != 0 || isCollageKey) {
                            // Only the first qualifying key can set challengeKey. Example: a
                            // type-2 key whose episode is "0" and that is not a collage key gets
                            // viewType 0, so nothing is set. maxType still becomes 1, and
                            // afterwards only a collage key can set collageKey.
                            if (maxType != 0) {
                                if (isCollageKey) {
                                    tagInfo.collageKey = tagKey
                                    hasThumbKey = true
                                }
                            } else {
                                AppMethodBeat.i(42536)
                                // Type 1 needs spacialName, and type 2 needs seriesTitle plus an
                                // episode other than "0". Failing those, a collage key gives 3 and
                                // anything else gives 0.
                                val viewType = when {
                                    tagType == 1 && !zalsaViaItem.spacialName.isNullOrEmpty() -> 1
                                    tagType == 2 && !zalsaViaItem.seriesTitle.isNullOrEmpty() && !TextUtils.equals(
                                        zalsaViaItem.episode,
                                        "0") -> 2
                                    isCollageKey -> 3
                                    else -> 0
                                }
                                AppMethodBeat.o(42536)
                                if (viewType != 0) {
                                    tagInfo.challengeKey = tagKey
                                    tagInfo.tagViewType = viewType
                                    hasThumbKey = true
                                }
                                maxType = 1
                            }
                        }
                    }
                }
                if (i == size) {
                    break
                }
                i++
            }
        }
        // Falls back to filterKey. When both keys are empty, effectKey is "" and getEffectName
        // returns "".
        tagInfo.effectKey = thumbKey.ifEmpty { filterKey }
        if (filterKey.isNotEmpty()) {
            tagInfo.filterKey = filterKey
        }
        tagInfo.effectName = getEffectName(tagInfo.effectKey)
        // Gets the item's full tagKeys and tags lists, not the slots filled above.
        tagInfo.tagAndTitleInfo = buildTagAndTitle(zalsaViaItem.tagKeys, zalsaViaItem.tags, zalsaViaItem.title)
        AppMethodBeat.o(44601)
        return tagInfo
    }

    // true when the key splits into exactly two parts on '_'
    fun isChallengeKey(tagKey: String?): Boolean {
        AppMethodBeat.i(44589)
        // Kotlin's split keeps empty parts, so "a_" gives two parts and counts. A null key gives
        // size 0, and "a" gives 1, so both return false.
        val split = tagKey?.split("_")
        val size = split?.size ?: 0
        val result = size < 3 && size > 1
        AppMethodBeat.o(44589)
        return result
    }

    @JvmStatic
    fun isFaceOrFilterKey(tagKey: String?): Boolean {
        AppMethodBeat.i(44641)
        // These prefixes have no trailing underscore, so a key such as "ffff_facex" matches too.
        val result = tagKey != null && (tagKey.startsWith("ffff_face") || tagKey.startsWith("ffff_filter") || tagKey.startsWith(
            "ffff_makeup") || tagKey.startsWith("ffff_teltalio") || tagKey.startsWith("nnnn_filter"))
        AppMethodBeat.o(44641)
        return result
    }

    fun getEffectName(effectKey: String): String {
        AppMethodBeat.i(44617)
        val effectKeyLength = effectKey.length
        val name = when {
            // Each cut drops the prefix plus one more character. "ffff_face_smile" is cut at 10
            // and gives "smile". The length test makes the result non-empty, and a key of exactly
            // "ffff_face_" falls to "".
            effectKey.startsWith("ffff_face") && effectKeyLength > 10 -> effectKey.substring(10)
            effectKey.startsWith("ffff_filter") && effectKeyLength > 12 -> effectKey.substring(12)
            effectKey.startsWith("ffff_makeup") && effectKeyLength > 12 -> effectKey.substring(12)
            effectKey.startsWith("ffff_teltalio") && effectKeyLength > 14 -> effectKey.substring(14)
            effectKey.startsWith("nnnn_filter") && effectKeyLength > 12 -> effectKey.substring(12)
            else -> ""
        }
        AppMethodBeat.o(44617)
        return name
    }

    fun getMusicType(zalsaViaItem: ZalsaViaItem): String {
        AppMethodBeat.i(44531)
        // Reads the tagInfo already stored on the item, so it gives "no_music" unless musicTagInfo
        // was filled before this call.
        val effectKey = zalsaViaItem.tagInfo?.musicTagInfo?.effectKey ?: ""
        val result = when {
            // The original branch must come first because "zzz_Music_original" also starts with
            // "zzz_Music".
            effectKey.startsWith("zzz_Music_original") -> "original"
            effectKey.startsWith("zzz_Music") -> "library"
            else -> "no_music"
        }
        AppMethodBeat.o(44531)
        return result
    }

    @JvmStatic
    fun getDuetTagName(zalsaViaItem: ZalsaViaItem): String {
        AppMethodBeat.i(44558)
        var duetTagName = getDuetEffectKey(zalsaViaItem)
        if (duetTagName.isNotEmpty()) {
            // Drops the first 11 characters, the length of "yyyy_vduet_". For example,
            // "yyyy_vduet_abc" becomes "abc".
            duetTagName = duetTagName.substring(11)
        }
        AppMethodBeat.o(44558)
        return duetTagName
    }

    @JvmStatic
    fun getDuetEffectKey(zalsaViaItem: ZalsaViaItem?): String {
        AppMethodBeat.i(44568)
        val duetTagInfo = zalsaViaItem?.tagInfo?.duetTagInfo
        val effectKey = duetTagInfo?.effectKey ?: ""
        AppMethodBeat.o(44568)
        return effectKey
    }

    @JvmStatic
    fun getMusicTitle(resources: Resources, musicKey: String?, musicTitle: String?): String? {
        AppMethodBeat.i(44537)
        // Only an original-music key whose title ends in "'s audio" is rewritten, to the localized
        // label, " - " and the stripped title. Every other input returns musicTitle unchanged,
        // possibly null.
        val title = if (musicKey?.startsWith("zzz_Music_original") == true) {
            val stripAudioSuffix = stripAudioSuffix(musicTitle)
            if (stripAudioSuffix != null) {
                val original = resources.getString(R.string.original_music) + " - " + stripAudioSuffix
                AppMethodBeat.o(44537)
                return original
            }
            musicTitle
        } else {
            musicTitle
        }
        AppMethodBeat.o(44537)
        return title
    }

    /**
     * Returns null, not the input, when the title is null or lacks the suffix.
     */
    fun stripAudioSuffix(musicTitle: String?): String? {
        var strippedTitle: String? = null
        AppMethodBeat.i(44544)
        if (musicTitle?.endsWith("'s audio") == true) {
            // "'s audio" is 8 characters long, so "X's audio" becomes "X".
            strippedTitle = musicTitle.substring(0, musicTitle.length - 8)
        }
        AppMethodBeat.o(44544)
        return strippedTitle
    }

    // Tags also written in the title move to tagsInTitle; at most three of the others are kept
    @JvmStatic
    fun buildTagAndTitle(tagKeys: List<String>?, tagNames: List<String>?, title: String?): TagAndTitle {
        AppMethodBeat.i(44518)
        // Null if either list is null. Otherwise it keeps, in order, each valid non-empty key
        // whose name at the same index is non-empty.
        var effectTagInfoList: MutableList<EffectTagInfo>? = run {
            AppMethodBeat.i(44522)
            if (tagKeys == null) {
                AppMethodBeat.o(44522)
                null
            } else if (tagNames == null) {
                AppMethodBeat.o(44522)
                null
            } else {
                val effectTagInfoList = ArrayList<EffectTagInfo>()
                for (i in 0 until tagKeys.size) {
                    val tagKey = tagKeys[i]
                    if (!TextUtils.isEmpty(tagKey) && isValidTagKey(tagKey)) {
                        val zalsaViaTagName = tagNames.getOrNull(i)
                        if (!TextUtils.isEmpty(zalsaViaTagName)) {
                            effectTagInfoList.add(EffectTagInfo(tagKey, zalsaViaTagName))
                        }
                    }
                }
                AppMethodBeat.o(44522)
                effectTagInfoList
            }
        }

        val tagsInTitle = ArrayList<TagInTitle>()
        effectTagInfoList?.takeIf { it.isNotEmpty() }?.apply {
            // A title tag matches when its text minus its first character equals the key, ignoring
            // case. Tags of one character or less never match.
            val titleTags = TagInTitle.parseTags(title ?: "", false)
            var i = 0
            while (i < this.size) {
                val effectTagInfo = this[i]
                var foundTags = false
                // One entry can match several title tags and adds each of them, and the same title
                // tag can be added again for another entry.
                for (tagInTitle in titleTags) {
                    if (tagInTitle.tag.length > 1 && effectTagInfo.effectKey.equals(
                            tagInTitle.tag.substring(1),
                            true)
                    ) {
                        tagsInTitle.add(tagInTitle)
                        foundTags = true
                    }
                }
                if (foundTags) {
                    // Removing at i-- and then doing i++ keeps i on the same index, so the element
                    // that shifts down into it is checked next rather than skipped.
                    this.removeAt(i--)
                }
                i++
            }
            // Keeps the first three remaining entries in their original order. subList returns a
            // view backed by this list.
            if (size > 3) {
                effectTagInfoList = subList(0, 3)
            }
        }
        val tagAndTitle = TagAndTitle(effectTagInfoList, tagsInTitle)
        AppMethodBeat.o(44518)
        return tagAndTitle
    }

    @JvmStatic
    fun isValidTagKey(tagKey: String?): Boolean {
        AppMethodBeat.i(44580)
        if (tagKey == null) {
            AppMethodBeat.o(44580)
            return false
        }
        // Accepts keys starting with "eeee_", or plain keys with no underscore that do not contain
        // "Duet" and are not exactly "1". For example, "dance" and "eeee_x" pass, while "myDuet"
        // and "ffff_face_x" fail.
        val result = tagKey.startsWith("eeee_") ||
                (!tagKey.contains("_") && !tagKey.contains("Duet") && !TextUtils.equals(tagKey, "1"))
        AppMethodBeat.o(44580)
        return result
    }


    @JvmStatic
    fun getEffectType(effectKey: String?): String {
        AppMethodBeat.i(44633)
        // The more specific prefixes are tested before "effect". "nnnn_filter" gives "filter"
        // while "ffff_filter" gives "effect", and null gives "".
        val type = when {
            effectKey?.startsWith("ffff_makeup") == true -> "makeup"
            effectKey?.startsWith("ffff_teltalio") == true -> "teltalio"
            effectKey?.startsWith("nnnn_filter") == true -> "filter"
            effectKey?.startsWith("ffff_face") == true || effectKey?.startsWith("ffff_filter") == true -> "effect"
            else -> ""
        }
        AppMethodBeat.o(44633)
        return type
    }


    /**
     * Equality compares both fields null-safely and hashCode follows the same fields.
     * TagAndTitle's list comparison relies on this.
     */
    class EffectTagInfo(val effectKey: String?, val effectName: String?) {
        override fun equals(other: Any?): Boolean {
            AppMethodBeat.i(43254)
            if (this === other) {
                AppMethodBeat.o(43254)
                return true
            }
            if (other !is EffectTagInfo) {
                AppMethodBeat.o(43254)
                return false
            }
            if (effectKey != other.effectKey) {
                AppMethodBeat.o(43254)
                return false
            }
            if (effectName != other.effectName) {
                AppMethodBeat.o(43254)
                return false
            }
            AppMethodBeat.o(43254)
            return true
        }

        override fun hashCode(): Int {
            AppMethodBeat.i(43248)
            // When both fields are null the hash is 0. Otherwise the key's hash is multiplied by
            // 31 before the name's hash is added.
            val result = (effectKey?.hashCode() ?: 0) * 31 + (effectName?.hashCode() ?: 0)
            AppMethodBeat.o(43248)
            return result
        }

        override fun toString(): String {
            AppMethodBeat.i(43245)
            val result = "EffectTagInfo(mEffectKey=$effectKey, mEffectName=$effectName)"
            AppMethodBeat.o(43245)
            return result
        }

    }

    /**
     * Two instances are equal when both lists are equal element by element, or both are null.
     */
    class TagAndTitle(val effectTagInfoList: List<EffectTagInfo>?, val tagsInTitle: List<TagInTitle>?) {
        override fun equals(other: Any?): Boolean {
            AppMethodBeat.i(43221)
            if (this === other) {
                AppMethodBeat.o(43221)
                return true
            }
            if (other !is TagAndTitle) {
                AppMethodBeat.o(43221)
                return false
            }
            if (effectTagInfoList != other.effectTagInfoList) {
                AppMethodBeat.o(43221)
                return false
            }
            if (tagsInTitle != other.tagsInTitle) {
                AppMethodBeat.o(43221)
                return false
            }
            AppMethodBeat.o(43221)
            return true
        }

        override fun hashCode(): Int {
            AppMethodBeat.i(43217)
            val result = (effectTagInfoList?.hashCode() ?: 0) * 31 + (tagsInTitle?.hashCode() ?: 0)
            AppMethodBeat.o(43217)
            return result
        }

        override fun toString(): String {
            AppMethodBeat.i(43214)
            val result = "TagAndTitle(mEffectTagInfoList=$effectTagInfoList, mTagsInTitle=$tagsInTitle)"
            AppMethodBeat.o(43214)
            return result
        }

    }
}
