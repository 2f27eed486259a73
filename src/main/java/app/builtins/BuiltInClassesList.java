/*
 * On each call, builds a fixed-size list of the context module's four built-ins packages, in the
 * order first, second, third, fourth.
 */
package app.builtins;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import app.model.descriptors.KotlinType;

public final class BuiltInClassesList implements Function0 {
    public final BuiltInsContext builtIns;

    public BuiltInClassesList(BuiltInsContext builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        BuiltInsContext builtIns = this.builtIns;
        // Arrays.asList wraps the array directly, so the returned list cannot grow or shrink.
        return Arrays.asList(new KotlinType[]{
                builtIns.getModule().getPackage(BuiltInConstants.builtInsPackage), builtIns.getModule().getPackage(BuiltInConstants.secondBuiltInsPackage), builtIns.getModule().getPackage(BuiltInConstants.thirdBuiltInsPackage), builtIns.getModule().getPackage(BuiltInConstants.fourthBuiltInsPackage)
        });
    }
}
