/*
 * Carries the settings that ImageLoader.buildRequestOptions turns into a Glide request, with value
 * equality over all eight fields. Every field is a var, so an instance used as a map key or set
 * member must not be changed after insertion, or its hash would move.
 */
package app.image

import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 图片加载选项配置
 * 
 * 用于配置图片加载的各种参数，如缓存策略、占位图、尺寸等
 *
 * @param enableCache 是否启用缓存
 * @param placeHolder 占位图资源ID
 * @param errorPlaceHolder 错误占位图资源ID
 * @param width 图片宽度
 * @param height 图片高度
 * @param priority 加载优先级（0 立即，1 高，3 低，其余为普通）
 * @param onlyFromCache 是否只从缓存加载
 * @param circleCrop 是否圆形裁剪
 */
class ImageOptions(
    var enableCache: Boolean = true,
    var placeHolder: Int? = null,
    var errorPlaceHolder: Int? = null,
    var width: Int = 0,
    var height: Int = 0,
    var priority: Int? = null,
    var onlyFromCache: Boolean = false,
    var circleCrop: Boolean = false
) {
    
    /**
     * Compares field by field in declaration order and returns false at the first mismatch; two
     * separate instances with equal fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(0x9ff7)
        if (this === other) {
            AppMethodBeat.o(0x9ff7)
            return true
        }
        if (other !is ImageOptions) {
            AppMethodBeat.o(0x9ff7)
            return false
        }

        if (enableCache != other.enableCache) {
            AppMethodBeat.o(0x9ff7)
            return false
        }
        if (placeHolder != other.placeHolder) {
            AppMethodBeat.o(0x9ff7)
            return false
        }
        if (errorPlaceHolder != other.errorPlaceHolder) {
            AppMethodBeat.o(0x9ff7)
            return false
        }
        if (width != other.width) {
            AppMethodBeat.o(0x9ff7)
            return false
        }
        if (height != other.height) {
            AppMethodBeat.o(0x9ff7)
            return false
        }
        if (priority != other.priority) {
            AppMethodBeat.o(0x9ff7)
            return false
        }
        if (onlyFromCache != other.onlyFromCache) {
            AppMethodBeat.o(0x9ff7)
            return false
        }

        val result = circleCrop == other.circleCrop
        AppMethodBeat.o(0x9ff7)
        return result
    }

    /**
     * Combines the fields with multiplier 31, counting null Int fields as 0, so a null and a 0
     * placeholder hash alike though equals tells them apart. Example: an all-default instance
     * starts at 1 and is multiplied by 31 seven times with nothing added, giving 31^7 wrapped to
     * Int, 1742810335.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(0x9ff1)
        var result = if (enableCache) 1 else 0
        result = 31 * result + (placeHolder ?: 0)
        result = 31 * result + (errorPlaceHolder ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + (priority ?: 0)
        result = 31 * result + if (onlyFromCache) 1 else 0
        result = 31 * result + if (circleCrop) 1 else 0
        AppMethodBeat.o(0x9ff1)
        return result
    }

    /**
     * Produces ImageOptions(enableCache=..., circleCrop=...) in field order; the last value and
     * the closing parenthesis are passed with the builder to TracedHelpers.appendBoolAndChar.
     */
    override fun toString(): String {
        return TracedHelpers.appendBoolAndChar(
            TracedHelpers.newStringBuilderWithText(0x9fec, "ImageOptions(enableCache=").append(enableCache)
                .append(", placeHolder=").append(placeHolder)
                .append(", errorPlaceHolder=").append(errorPlaceHolder)
                .append(", width=").append(width).append(", height=").append(height)
                .append(", priority=").append(priority)
                .append(", onlyFromCache=").append(onlyFromCache)
                .append(", circleCrop="), circleCrop, ')',
            0x9fec
        )
    }
}
