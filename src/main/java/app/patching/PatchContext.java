/*
 * Holds the document being patched so operations can change it in place or replace it outright.
 */
package app.patching;

import com.google.gson.JsonElement;

/**
 * The JSON document a patch is applied to; each operation replaces or changes it in place.
 */
public final class PatchContext {
    /**
     * Public and mutable because an add, replace, move or copy at the root pointer replaces the
     * whole element here.
     */
    public JsonElement document;

    public PatchContext(JsonElement document) {
        this.document = document;
    }
}
