/*
 * Lets a holder expose both a default KotlinType and a DeclaredType.
 */
package app.types

interface TypeHolder {
    fun getDefaultType(): KotlinType
    fun getDeclaredType(): DeclaredType
}
