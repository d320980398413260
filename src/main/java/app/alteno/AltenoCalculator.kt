/*
 * Works out boost multipliers and their description texts for a ZalsaViaItem from its
 * pointsCoeList, where each PointsCoe carries a numeric type string and a coe factor. Predicates
 * sort entries into primary (101 to 104), secondary (201 to 204), specific (301) and theme (401)
 * groups, and count an entry only when its coe is above 1. Finders take the first match in list
 * order. The has and shouldShow checks gate display on long points and, for primary boosts, on the
 * remote strategy flag. Profile and own personal lists widen each group with its fallback:
 * secondary for primary, theme for specific.
 */
package app.alteno

import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.PointsCoe
import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper
import app.norteria.isOwnPersonalList
import app.norteria.isProfileList
import app.core.util.formatCountDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object AltenoCalculator {
    /**
     * Locale.US symbols keep the decimal separator a dot on any device locale, so formatMultiplier
     * output can be parsed back with toFloat. HALF_UP rounds 1.25 to 1.3, not to the even 1.2.
     */
    private val decimalFormat by lazy {
        DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).apply {
            roundingMode = RoundingMode.HALF_UP
        }
    }

    /**
     * 是否展示特定作品/同主题 boost：有长期积分且存在对应 boost
     */
    fun shouldShowSpecificBoost(item: ZalsaViaItem): Boolean =
        item.longPoints > 0L && hasSpecificBoost(item)

    /**
     * 是否展示主/辅 boost：有长期积分、策略开启且存在对应 boost
     */
    fun shouldShowBoostedCoe(item: ZalsaViaItem): Boolean =
        item.longPoints > 0L && RemoteConfigHelper.altenoConfig.isEligibleWithStrategy() && hasBoostedCoe(item)

    /**
     * 查找特定作品 boost：
     * - type: 301
     * - 而且 coe > 1
     */
    fun findSpecificCoe(list: List<PointsCoe>?): PointsCoe? =
        list?.firstOrNull { it.isSpecificBoost() }

    /**
     * 查找同主题但不是特定作品 boost：
     * - type = 401
     * - coe > 1
     */
    fun findThemeCoe(list: List<PointsCoe>?): PointsCoe? =
        list?.firstOrNull { it.isThemeBoost() }

    /**
     * 是否存在特定作品 boost，个人列表中也计入同主题 boost
     */
    fun hasSpecificBoost(item: ZalsaViaItem?): Boolean {
        // The lambda parses as isSpecificBoost || (list check && isThemeBoost), so a theme boost
        // counts only in profile or own personal lists. A null item or null list yields false.
        return item?.pointsCoeList?.any {
            it.isSpecificBoost() || (item.isProfileList() || item.isOwnPersonalList()) && it.isThemeBoost()
        } ?: false
    }

    /**
     * 查找主 boost
     * - coe > 1
     * - type: 101/103/102/104
     */
    fun findPrimaryCoe(list: List<PointsCoe>?): PointsCoe? =
        list?.firstOrNull { it.isPrimaryBoost() }

    /**
     * 查找辅 boost
     * - coe > 1
     * - type: 201/203/202/204
     */
    fun findSecondaryCoe(list: List<PointsCoe>?): PointsCoe? =
        list?.firstOrNull { it.isSecondaryBoost() }

    /**
     *  是否存在主 boost，个人列表中也计入辅 boost
     */
    fun hasBoostedCoe(item: ZalsaViaItem?): Boolean {
        // Same precedence as hasSpecificBoost: a secondary boost counts only in profile or own
        // personal lists.
        return item?.pointsCoeList?.any {
            it.isPrimaryBoost() || (item.isProfileList() || item.isOwnPersonalList()) && it.isSecondaryBoost()
        } ?: false
    }

    /**
     * 特定作品/同主题 boost 倍率，无则返回1.0
     */
    fun getSpecificMultiplier(item: ZalsaViaItem): Float = runCatching {
        // Unlike getDisplayMultiplier, this falls back to the theme boost in every list type, not
        // only in profile lists.
        val specificBoost = findSpecificCoe(item.pointsCoeList)
        // 特定作品 boost 未命中时再查找同主题 boost
            ?: findThemeCoe(item.pointsCoeList)

        // Round-tripping through formatMultiplier returns a Float already rounded to one decimal,
        // so 1.26 becomes 1.3. If formatting or parsing throws, runCatching yields 1.0.
        formatMultiplier(specificBoost?.coe ?: 1.0f).toFloat()
    }.getOrNull() ?: 1.0f

    /**
     * 主 boost 倍率，无则返回1.0
     */
    fun getPrimaryMultiplier(item: ZalsaViaItem): Float = runCatching {
        // The secondary fallback here ignores both the list type and the remote strategy flag.
        val primaryBoost = findPrimaryCoe(item.pointsCoeList)
        // 主 boost 未命中时再查找辅 boost
            ?: findSecondaryCoe(item.pointsCoeList)

        formatMultiplier(primaryBoost?.coe ?: 1.0f).toFloat()
    }.getOrNull() ?: 1.0f

    /**
     * 指定 boost 的倍率，无则返回1.0
     */
    fun getMultiplier(coe: PointsCoe?): Float = runCatching {
        formatMultiplier(coe?.coe ?: 1.0f).toFloat()
    }.getOrNull() ?: 1.0f

    /**
     * 获取显示倍率
     * - 策略开启时为主 boost 倍率乘以特定作品 boost 倍率，否则仅为特定作品 boost 倍率
     * - 个人列表中主 boost 缺失时取辅 boost，特定作品 boost 缺失时取同主题 boost
     */
    fun getDisplayMultiplier(item: ZalsaViaItem?): String {
        // With the strategy off, the primary factor is forced to 1.0, so only the specific factor
        // reaches the product.
        val primaryCoe = if (RemoteConfigHelper.altenoConfig.isEligibleWithStrategy()) {
            if (item.isProfileList() || item.isOwnPersonalList()) {
                item?.pointsCoeList?.findPrimaryAndSecondary()?.coe ?: 1.0f
            } else {
                item?.pointsCoeList?.let { findPrimaryCoe(it) }?.coe ?: 1.0f
            }
        } else {
            1.0f
        }
        val specificCoe = if (item.isProfileList() || item.isOwnPersonalList()) {
            item?.pointsCoeList?.findSpecificAndTheme()?.coe ?: 1.0f
        } else {
            item?.pointsCoeList?.let { findSpecificCoe(it) }?.coe ?: 1.0f
        }
        // Worked case: strategy on, an ordinary list, primary 101 with coe 1.5 and specific 301
        // with coe 1.2. The product is about 1.8000001, which formats as "1.8". With no matching
        // boosts the result is "1".
        val finalCoe = formatMultiplier(primaryCoe * specificCoe)

        return finalCoe
    }

    /**
     * Each helper prefers the primary or specific entry and takes the fallback group only when
     * none matches.
     */
    private fun List<PointsCoe>.findPrimaryAndSecondary(): PointsCoe? {
        return findPrimaryCoe(this) ?: findSecondaryCoe(this)
    }
    private fun List<PointsCoe>.findSpecificAndTheme(): PointsCoe? {
        return findSpecificCoe(this) ?: findThemeCoe(this)
    }

    private const val SPECIFIC_THEME = "specific"
    /**
     * Returns the entry's reason only when isThemeBoost is false and reason is set. Every other
     * case yields SPECIFIC_THEME.
     */
    fun PointsCoe?.getTheme(isThemeBoost: Boolean): String = when {
        isThemeBoost -> SPECIFIC_THEME
        this != null -> this.reason ?: SPECIFIC_THEME
        else -> SPECIFIC_THEME
    }

    /** 主题后缀（含前置空格）：" and XX theme" */
    fun buildThemeSuffix(coe: PointsCoe?): String = " and ${coe.getTheme(false)} theme"

    /** 生成"使用"描述文本 */
    fun getUsageDescription(coe: PointsCoe?, isThemeBoost: Boolean = false): String = when (coe?.type?.toIntOrNull()) {
        TYPE_DUET_MAIN -> "using duet"
        TYPE_EFFECT_MAIN -> "using this effect"
        TYPE_STYLE_MAIN -> "using this style"
        TYPE_ACTIVITY_MAIN -> "using this activity"
        TYPE_THEME_ASSIST -> "using ${coe.getTheme(isThemeBoost)} theme"
        else -> ""
    }

    /** 生成"的创作"描述文本 */
    fun getCoeDescription(coe: PointsCoe?, sourceDescription: Boolean): String = when (coe?.type?.toIntOrNull()) {
        // sourceDescription chooses the longer phrasing, and the main and assist codes of one kind
        // share the same text.
        TYPE_DUET_MAIN, TYPE_DUET_ASSIST -> if (sourceDescription) "for duetting with the original video" else "for using duet"
        TYPE_EFFECT_MAIN, TYPE_EFFECT_ASSIST -> if (sourceDescription) "for shooting with this effect" else "for using effect"
        TYPE_STYLE_MAIN, TYPE_STYLE_ASSIST -> if (sourceDescription) "for shooting with this style" else "for using style"
        TYPE_ACTIVITY_MAIN, TYPE_ACTIVITY_ASSIST -> if (sourceDescription) "for participating in this activity" else "for using activity"
        // Both theme codes ignore sourceDescription and use "a specific" when reason is null.
        TYPE_THEME_BOOST, TYPE_THEME_ASSIST -> "because the content contains ${coe?.reason
            ?: "a specific"} theme"
        else -> ""
    }

    val altenoWithDrawStrategy: RemoteConfigHelper.AltenoWithdrawConfig by
        AbTestDelegate(true, RemoteConfigHelper.AltenoWithdrawConfig::class.java)

    /**
     * A null receiver, an unparsable type or a coe of 1.0 or less gives false here and in
     * isThemeBoost.
     */
    fun PointsCoe?.isSpecificBoost() =
        this != null &&
            this.type?.toIntOrNull() == TYPE_THEME_ASSIST &&
            this.coe > 1.0f

    fun PointsCoe?.isThemeBoost() =
        this != null &&
            this.type?.toIntOrNull() == TYPE_THEME_BOOST &&
            this.coe > 1.0f

    /**
     * Both the profile-list check and original equal to ORIGINAL_CONTENT_VALUE must hold.
     */
    fun ZalsaViaItem.isOriginalContent() =
        this.isProfileList() &&
            this.original == ORIGINAL_CONTENT_VALUE

    /**
     * A null receiver gives a null type, which fails the code check. The coe must be strictly
     * above 1.0, so an entry of exactly 1.0 is no boost.
     */
    fun PointsCoe?.isPrimaryBoost(): Boolean {
        val type = this?.type?.toIntOrNull()
        return (type == TYPE_DUET_MAIN ||
            type == TYPE_STYLE_MAIN ||
            type == TYPE_EFFECT_MAIN ||
            type == TYPE_ACTIVITY_MAIN) &&
            (this?.coe ?: 0f) > 1.0f
    }

    fun PointsCoe?.isSecondaryBoost(): Boolean {
        val type = this?.type?.toIntOrNull()
        return (type == TYPE_DUET_ASSIST ||
            type == TYPE_STYLE_ASSIST ||
            type == TYPE_EFFECT_ASSIST ||
            type == TYPE_ACTIVITY_ASSIST) &&
            (this?.coe ?: 0f) > 1.0f
    }

    /**
     * The pattern already drops a zero fraction, so 2.0 formats to "2", and 0.96 rounds up to "1".
     */
    fun formatMultiplier(coe: Float): String = decimalFormat.format(coe).removeSuffix(".0")

    /**
     * A null item reports zero long points.
     */
    fun formatLongPoints(item: ZalsaViaItem?): String = (item?.longPoints ?: 0L).formatCountDecimal()

    // 定义各种类型的常量
    private const val TYPE_DUET_MAIN = 101         // 主 boost - 合拍
    private const val TYPE_DUET_ASSIST = 201       // 辅 boost - 合拍
    private const val TYPE_STYLE_MAIN = 103        // 主 boost - 风格
    private const val TYPE_STYLE_ASSIST = 203      // 辅 boost - 风格
    private const val TYPE_EFFECT_MAIN = 102       // 主 boost - 特效
    private const val TYPE_EFFECT_ASSIST = 202     // 辅 boost - 特效
    private const val TYPE_ACTIVITY_MAIN = 104     // 主 boost - 活动
    private const val TYPE_ACTIVITY_ASSIST = 204   // 辅 boost - 活动
    /**
     * isSpecificBoost matches this 301 code, and isThemeBoost matches the 401 code below.
     */
    private const val TYPE_THEME_ASSIST = 301      // 特定作品 boost - theme
    private const val TYPE_THEME_BOOST = 401       // 同主题 boost
    private const val ORIGINAL_CONTENT_VALUE = 2
}
