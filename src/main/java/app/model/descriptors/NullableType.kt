package app.model.descriptors

interface NullableType : Annotated {
    /**
     * Nullability is exposed as a flag on the annotated type.
     */
    val isNullable: Boolean
}
