/*
 * Holds the tier tags matched against an item's tagKeys to fill user_type in impression reports,
 * plus the fallback used when none match.
 */
package app.dramevel

/**
 * 作者/用户分层工具类
 * 提供UGC和PGC内容的分层标签
 */
object DrameVelUserType {

    /**
     * 需要处理的UGC/PGC层级标签列表
     * 包含UGC的1-4级标签和PGC的1-3级标签，用于在标签列表中匹配分层标签
     */
    val ugcPgcLevels by lazy {
        listOf(
            "ssss_zili_UGC_level1",
            "ssss_zili_UGC_level2",
            "ssss_zili_UGC_level3",
            "ssss_zili_UGC_level4",
            "ssss_pgc_level1",
            "ssss_pgc_level2",
            "ssss_pgc_level3"
        )
    }

    /**
     * 默认用户类型标签
     * 当没有分层标签或非目标分层标签时使用
     */
    val defaultUserType by lazy { "normal" }

}
