/*
 * Turns patch text into an ordered list of operations to apply one by one.
 */
package app.patchparser;

import app.patchops.PatchOperation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Reads a JSON Patch (RFC 6902): an array of operations, kept in their order.
 */
public final class PatchParser {

    /**
     * Text that is not a JSON array, or an entry that is not an object, throws, and so does an
     * entry missing op or path. No partial list is ever returned, and an empty array gives an
     * empty list.
     */
    public static ArrayList<PatchOperation> parse(String patch) {
        JsonArray array = JsonParser.parseString(patch).getAsJsonArray();
        ArrayList<PatchOperation> operations = new ArrayList<>();
        for (JsonElement element : array) {
            operations.add(new PatchOperation(element.getAsJsonObject()));
        }
        return operations;
    }
}
