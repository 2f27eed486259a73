/*
 * A classifier whose containing declaration is narrowed to ClassDescriptor. Its name and scope may
 * be null.
 */
package app.model.descriptors

interface ClassOwner : ClassifierDescriptor {
    fun getFqName(): j00.c_2?
    fun getMemberScope(): t00.i_2?
    override fun getContainingDeclaration(): ClassDescriptor
}
