/*
 * Assigns a module to a built-ins context exactly once, as a no-argument function that returns
 * null.
 */
package app.builtins;

import kotlin.jvm.functions.Function0;

import app.loader.BuiltInsLoader;
import app.scope.ModuleDescriptor;

public final class BuiltInsModuleSetter implements Function0 {
    public final BuiltInsContext builtInsOwner;
    public final ModuleDescriptor module;

    public BuiltInsModuleSetter(BuiltInsLoader builtInsOwner, ModuleDescriptor module) {
        this.builtInsOwner = builtInsOwner;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        BuiltInsContext builtInsOwner = this.builtInsOwner;
        ModuleDescriptor moduleDescriptor = builtInsOwner.module;
        ModuleDescriptor newModule = this.module;
        // If a module is already set, the call fails with an AssertionError naming both the
        // current and the rejected module. The first module stays in place.
        if (moduleDescriptor != null) {
            throw new AssertionError("Built-ins module is already set: " + builtInsOwner.module + " (attempting to reset to " + newModule + ")");
        }
        builtInsOwner.module = newModule;
        return null;
    }
}
