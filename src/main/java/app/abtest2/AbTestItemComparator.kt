package app.abtest2

import app.util.CoroutineUtils

// Orders test items by their key.
class AbTestItemComparator : Comparator<ABTestItem> {
    /**
     * Only keys are compared; items with equal keys compare as 0 whatever their value or
     * selection.
     */
    override fun compare(o1: ABTestItem, o2: ABTestItem): Int {
        return o1.key.compareTo(o2.key)
    }
}
