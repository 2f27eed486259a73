/*
 * Substitutable descriptor whose original and substitution result both keep this narrower type.
 */
package app.model.descriptors

interface SubstitutedDescriptor : SubstitutableDescriptor {
    override val original: SubstitutedDescriptor
    fun substitute(substitutor: a10.u1_2): SubstitutedDescriptor?
}
