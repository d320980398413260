/*
 * Holds one home-page category as read from the server list or the local category table.
 * getKeyOrId gives a string identifier, and equals, hashCode and toString all cover the same nine
 * fields, so two instances match only when every field matches.
 */
package app.homepage.category

import android.text.TextUtils

/**
 * 分类数据
 *
 */
class CategoryData {

    /**
     * -1 marks an unset id; getKeyOrId then yields "-1" when the key is also empty.
     */
    var categoryId: Int = -1

    var categoryName: String = ""

    var categoryKey: String = ""

    var categoryImage: String = ""

    var categoryUrl: String = ""

    var trackPoint: Int = 0

    var trackPointVersion: Int = 0

    /**
     * -1 by default; CategoryParser overwrites it with optInt, which gives 0 when the field is
     * absent.
     */
    var categoryType: Int = -1

    /**
     * Not read from the server: CategoryParser fills it with the current app language, the same
     * value CategoryListLoader filters cached rows by.
     */
    var categoryLanguage: String = ""

    // key 为空时用 id 代替
    fun getKeyOrId(): String {
        // Example: key "" with id 12 gives "12"; key "music" gives "music" whatever the id.
        return if (TextUtils.isEmpty(categoryKey)) {
            categoryId.toString()
        } else categoryKey
    }

    /**
     * Two categories with the same id but a different name or language are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryData) {
            return false
        }
        if (categoryId != other.categoryId) {
            return false
        }
        if (categoryName != other.categoryName) {
            return false
        }
        if (categoryKey != other.categoryKey) {
            return false
        }
        if (categoryImage != other.categoryImage) {
            return false
        }
        if (categoryUrl != other.categoryUrl) {
            return false
        }
        if (trackPoint != other.trackPoint) {
            return false
        }
        if (trackPointVersion != other.trackPointVersion) {
            return false
        }
        if (categoryType != other.categoryType) {
            return false
        }
        if (categoryLanguage != other.categoryLanguage) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "CategoryData(id=" + categoryId + ", name=" + categoryName + ", key=" + categoryKey + ", img=" + categoryImage + ", url=" + categoryUrl + ", trackPoint=" + trackPoint + ", trackPointVersion=" + trackPointVersion + ", type=" + categoryType + ", language=" + categoryLanguage + ')'
    }

    override fun hashCode(): Int {
        // Mixes the same fields equals compares with the usual 31 multiplier, so equal objects
        // share a hash; Int overflow simply wraps.
        var result = categoryId
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + categoryKey.hashCode()
        result = 31 * result + categoryImage.hashCode()
        result = 31 * result + categoryUrl.hashCode()
        result = 31 * result + trackPoint
        result = 31 * result + trackPointVersion
        result = 31 * result + categoryType
        result = 31 * result + categoryLanguage.hashCode()
        return result
    }
}
