/*
 * Builds the tables that pair each primitive type with its array type and bundles them into a
 * BuiltInsTables. For every PrimitiveType value, the element and array type names are parsed
 * through the context into type references. These are stored in three maps: primitive to array
 * type, element type to array type, and array type back to element type.
 */
package app.builtins;

import app.types.TypeReference;

import java.util.AbstractMap;
import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class BuiltInsMapFactory implements Function0 {
    public final BuiltInsContext builtIns;

    public BuiltInsMapFactory(BuiltInsContext builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        // EnumMap keeps its keys in the enum's declaration order, whatever order they are put in.
        EnumMap<PrimitiveType, TypeReference> primitiveToArrayMap = new EnumMap<>(PrimitiveType.class);
        HashMap<TypeReference, TypeReference> elementToArrayMap = new HashMap<>();
        HashMap<TypeReference, TypeReference> arrayToElementMap = new HashMap<>();
        for (PrimitiveType primitiveType : PrimitiveType.values()) {
            String asString = primitiveType.typeName.asString();
            BuiltInsContext builtIns = this.builtIns;
            // Code 46 marks a null type name and code 47 a null parsed reference. The same pair of
            // checks repeats below for the array type name.
            if (asString == null) {
                BuiltInsContext.fail(46);
                throw null;
            }
            TypeReference asType = builtIns.parseClassName(asString).toTypeReference();
            if (asType == null) {
                BuiltInsContext.fail(47);
                throw null;
            }
            String asString2 = primitiveType.arrayTypeName.asString();
            if (asString2 == null) {
                BuiltInsContext.fail(46);
                throw null;
            }
            TypeReference asType2 = builtIns.parseClassName(asString2).toTypeReference();
            if (asType2 == null) {
                BuiltInsContext.fail(47);
                throw null;
            }
            ((AbstractMap) primitiveToArrayMap).put(primitiveType, asType2);
            // The two HashMaps are inverses of each other, so each element reference maps to
            // exactly one array reference and back.
            elementToArrayMap.put(asType, asType2);
            arrayToElementMap.put(asType2, asType);
        }
        return new BuiltInsContext.BuiltInsTables(primitiveToArrayMap, elementToArrayMap, arrayToElementMap);
    }
}
