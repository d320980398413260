package app.text.util

/**
 * 移除内容中的 "ssss_lq_" 与 "ssss_" 标记。
 */
object PrefixStripper {
    /**
     * 规则：先移除所有大小写敏感的 "ssss_lq_"，再移除所有 "ssss_"。
     * 
     * @param content 原始内容
     * @return 清洗后的字符串，仅移除上述标记，不做其他字符过滤
     */
    fun strip(content: String): String = 
        content.replace("ssss_lq_", "").replace("ssss_", "")
}
