/*
 * Supplies a newly built FeatureFlagMap on each call, typed as a plain Map.
 */
package app.abtest

object ConfigMapFactory : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> {
        return FeatureFlagMap()
    }
}
