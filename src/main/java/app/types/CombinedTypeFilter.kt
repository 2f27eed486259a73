/*
 * Chains two substitutions into one: get tries first and asks second only when first returns null,
 * while annotation filtering and top-level preparation feed first's result into second, so their
 * order matters. It counts as empty only when both are, and approximates captured types when
 * either does.
 */
package app.types

import app.annotations.Annotations

class CombinedTypeFilter(@JvmField val first: TypeSubstitution, @JvmField val second: TypeSubstitution) :
    TypeSubstitution() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun isEmpty(): Boolean =
        first.isEmpty() && second.isEmpty()

    override fun approximateCapturedTypes(): Boolean =
        first.approximateCapturedTypes() || second.approximateCapturedTypes()

    override fun filterAnnotations(annotations: Annotations): Annotations {
        val annotations = first.filterAnnotations(annotations)
        return second.filterAnnotations(annotations)
    }

    override fun get(key: KotlinType): TypeProjection? {
        val projection = first.get(key)
        return projection ?: second.get(key)
    }

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Int): KotlinType {
        val type = first.prepareTopLevelType(topLevelType, position)
        return second.prepareTopLevelType(type, position)
    }
}
