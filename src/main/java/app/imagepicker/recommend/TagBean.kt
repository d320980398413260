/*
 * Serializable tag with a keyword and a display name. TagLoader parses it from JSON and caches it,
 * and equals and hashCode compare both fields.
 */
package app.imagepicker.recommend

import java.io.Serializable

class TagBean : Serializable {
    var keyword: String? = null
    var name: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagBean) return false

        if (keyword != other.keyword) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String returns 0, so keyword=null and name="a" gives 31*0 +
        // "a".hashCode().
        var result = keyword.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "TagBean(keyword=$keyword, name=$name)"
    }
}
