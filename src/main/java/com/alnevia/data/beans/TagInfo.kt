/*
 * Holds mutable tag settings as a Kotlin data class, so equals, copy and toString cover every
 * constructor property. String keys default to empty, flags to false, and the remaining nullable
 * fields to null, so callers can set only what they know and fill the rest later through the var
 * setters.
 */
package com.alnevia.data.beans

import com.tencent.matrix.trace.core.AppMethodBeat
import app.video.effects.ui.EffectTags

/**
 * <pre>
 *     desc   : 标签信息
</pre> *
 */
data class TagInfo(
    var toolsKey: String = "",
    var effectKey: String = "",
    var effectName: String = "",
    var filterKey: String = "",
    var duetBtnKey: String = "",
    var hotEffectKey: String = "",
    var unEnableDuet: Boolean = false,
    var canFollowShoot: Boolean = false,
    var isCollage: Boolean = false,
    var isDangerous: Boolean = false,
    var isWaterMark: Boolean = false,
    var collageKey: String? = null,
    var challengeKey: String? = null,
    var tagViewType: Int = 0,
    var specialTypeTagInfo: EffectTags.EffectTagInfo? = null,
    var specialType: Int = 0,
    var musicTagInfo: EffectTags.EffectTagInfo? = null,
    var duetTagInfo: EffectTags.EffectTagInfo? = null,
    var locationTagInfo: EffectTags.EffectTagInfo? = null,
    var tagAndTitleInfo: EffectTags.TagAndTitle? = null,
    var firstShowTagInfo: EffectTags.EffectTagInfo? = null,
    var normalFilterInfo: EffectTags.EffectTagInfo? = null,
    var makeupInfo: EffectTags.EffectTagInfo? = null,
    var teltaLioInfo: EffectTags.EffectTagInfo? = null
) {
    /**
     * Runs once for each new instance, including every copy() call.
     */
    init {
        // The i and o calls share one id, so keep both, in this order, as a matched pair.
        AppMethodBeat.i(47693)
        AppMethodBeat.o(47693)
    }
}
