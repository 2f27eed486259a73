/*
 * A value class backed by several named properties. The list keeps their declared order, and the
 * map supports lookup by name.
 */
package app.model.descriptors

class MultiFieldValueClassRepresentation<Type : d10.i_2>(
    val underlyingProperties: ArrayList<Pair<j00.f_2, Type>>
) : ValueClassRepresentation<Type>() {
    val propertyTypesByName: Map<j00.f_2, Type> = underlyingProperties.toMap()

    init {
        // toMap collapses duplicate names. For example, names a, b, a give 2 map entries against 3
        // list entries, so this check throws IllegalArgumentException.
        require(propertyTypesByName.size == underlyingProperties.size) { "Some properties have the same names" }
    }

    override fun underlyingPropertyNamesToTypes(): List<Pair<j00.f_2, Type>> {
        return underlyingProperties
    }

    override fun toString(): String = "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingProperties)"
}
