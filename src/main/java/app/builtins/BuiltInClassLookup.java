/*
 * Resolves a class name to its class descriptor in the built-ins package of the module held by a
 * BuiltInsContext, as a one-argument function. The lookup goes through that package's provider
 * with the FROM_BUILTINS origin. A missing provider, a missing classifier, or a classifier that is
 * not a class descriptor each ends the call with an error rather than a null result.
 */
package app.builtins;

import kotlin.jvm.functions.Function1;

import app.lookup.DeserializationOrigin;
import app.model.descriptors.ClassDescriptor;
import app.model.descriptors.ClassifierDescriptor;
import app.names.ClassName;
import app.names.FqName;
import app.resolve.ClassDescriptorProvider;
import app.resolve.ClassDescriptorResolver;
import app.scope.ModuleDescriptor;

public final class BuiltInClassLookup implements Function1 {
    public final BuiltInsContext builtIns;

    public BuiltInClassLookup(BuiltInsContext builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke(Object obj) {
        ClassName className = (ClassName) obj;
        ModuleDescriptor module = builtIns.getModule();
        FqName fqName = BuiltInConstants.builtInsPackage;
        ClassDescriptorProvider provider = module.getPackage(fqName).getProvider();
        // The provider is null here, so fail(11) reports it. If fail returns, throw null still
        // ends the call with a NullPointerException.
        if (provider == null) {
            BuiltInsContext.fail(11);
            throw null;
        }
        ClassifierDescriptor resolveClass = ((ClassDescriptorResolver) provider).resolveClass(className, DeserializationOrigin.FROM_BUILTINS);
        if (resolveClass == null) {
            throw new AssertionError("Built-in class " + fqName.render(className) + " is not found");
        }
        if (!(resolveClass instanceof ClassDescriptor)) {
            throw new AssertionError("Must be a class descriptor " + className + ", but was " + resolveClass);
        }
        return (ClassDescriptor)resolveClass;
    }
}
