/*
 * Applies a single patch operation to a Gson document. The constructor reads the op, path,
 * optional from and value fields. apply dispatches on the op, and every path is resolved by get,
 * which splits the pointer through tokens and descends with child. add and remove reach the
 * container through parent and last. add returns the document, which apply stores back into the
 * context, so a root-level add replaces it. Operations mutate the shared tree in place, so a
 * failure partway through a patch leaves the earlier operations applied.
 */
package app.patchops;

import app.patching.PatchContext;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One JSON Patch operation (add, remove, replace, move, copy or test) on the paths of RFC 6901
 * pointers. A path that does not resolve, or a failed test, throws, which stops the patch.
 */
public final class PatchOperation {
    public final String op;
    public final String path;
    public final String from;
    public final JsonElement value;

    /**
     * A missing op or path fails when getAsString is called on null; a missing from is stored as
     * null, and a missing value is left as null.
     */
    public PatchOperation(JsonObject object) {
        this.op = object.get("op").getAsString();
        this.path = object.get("path").getAsString();
        this.from = object.has("from") ? object.get("from").getAsString() : null;
        this.value = object.get("value");
    }

    public final void apply(PatchContext context) {
        switch (this.op) {
            case "add":
                // The value is copied so that later changes to the document do not alter this
                // operation's own value.
                context.document = add(context.document, this.path, this.value.deepCopy());
                break;
            case "remove":
                remove(context.document, this.path);
                break;
            case "replace":
                // Removing first makes a replace at a missing path throw, because remove checks
                // that the target exists. A root replace skips the removal and add simply returns
                // the new value.
                if (!this.path.isEmpty()) {
                    remove(context.document, this.path);
                }
                context.document = add(context.document, this.path, this.value.deepCopy());
                break;
            case "move": {
                // The same element is moved, not copied, and path is resolved after from has been
                // removed. For example, moving /a/0 to /a/2 in [x,y,z] removes x to give [y,z],
                // then inserts at index 2 to give [y,z,x].
                JsonElement moved = get(context.document, this.from);
                remove(context.document, this.from);
                context.document = add(context.document, this.path, moved);
                break;
            }
            case "copy":
                // The source is copied so the two locations do not share one element.
                context.document = add(context.document, this.path, get(context.document, this.from).deepCopy());
                break;
            case "test":
                // Gson's equals compares the elements by content, so equal subtrees pass even if
                // they are separate objects.
                if (!get(context.document, this.path).equals(this.value)) {
                    throw new IllegalStateException("JSON Patch test failed at " + this.path);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown JSON Patch operation " + this.op);
        }
    }

    /**
     * The leading slash is dropped, and the -1 limit keeps empty tokens. ~1 is replaced before ~0,
     * so "~01" becomes "~1" rather than "/". For example, "/a~1b/c~0d" gives ["a/b", "c~d"], and
     * "/a/" gives ["a", ""].
     */
    static String[] tokens(String pointer) {
        String[] parts = pointer.substring(1).split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].replace("~1", "/").replace("~0", "~");
        }
        return parts;
    }

    /**
     * The empty pointer means the whole document; otherwise each token descends one level, and any
     * miss throws from child.
     */
    static JsonElement get(JsonElement document, String pointer) {
        if (pointer.isEmpty()) {
            return document;
        }
        JsonElement node = document;
        for (String token : tokens(pointer)) {
            node = child(node, token);
        }
        return node;
    }

    /**
     * Array tokens must parse as integers; a non-numeric token throws NumberFormatException, and
     * an out-of-range index throws from JsonArray.get. A missing object key throws
     * IllegalStateException.
     */
    static JsonElement child(JsonElement node, String token) {
        JsonElement found = node.isJsonArray()
                ? node.getAsJsonArray().get(Integer.parseInt(token))
                : node.getAsJsonObject().get(token);
        if (found == null) {
            throw new IllegalStateException("JSON Patch path not found: " + token);
        }
        return found;
    }

    /**
     * The parent pointer is everything before the last slash, so "/a/b" gives "/a" and "/a" gives
     * "", the root.
     */
    static JsonElement parent(JsonElement document, String pointer) {
        return get(document, pointer.substring(0, pointer.lastIndexOf('/')));
    }

    /**
     * This is the last token, already unescaped, used as the key or index in the parent.
     */
    static String last(String pointer) {
        String[] parts = tokens(pointer);
        return parts[parts.length - 1];
    }

    /**
     * Returns the document, which is the value itself when the path is the root.
     */
    static JsonElement add(JsonElement document, String pointer, JsonElement value) {
        if (pointer.isEmpty()) {
            return value;
        }
        // The parent must already exist, so an add never creates intermediate objects or arrays.
        JsonElement parent = parent(document, pointer);
        String key = last(pointer);
        if (parent.isJsonArray()) {
            JsonArray array = parent.getAsJsonArray();
            // "-" means the end of the array. For example, [x,y] with index 1 gives [x,v,y], and
            // with index 2 or "-" gives [x,y,v].
            int index = key.equals("-") ? array.size() : Integer.parseInt(key);
            JsonArray rebuilt = new JsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (i == index) {
                    rebuilt.add(value);
                }
                rebuilt.add(array.get(i));
            }
            if (index == array.size()) {
                rebuilt.add(value);
            }
            // The existing array is emptied and refilled instead of being replaced, so the parent
            // still holds the same JsonArray instance.
            while (array.size() > 0) {
                array.remove(0);
            }
            array.addAll(rebuilt);
        } else {
            // An existing key is overwritten, so add on an object member behaves like replace.
            parent.getAsJsonObject().add(key, value);
        }
        return document;
    }

    static void remove(JsonElement document, String pointer) {
        JsonElement parent = parent(document, pointer);
        String key = last(pointer);
        // This is called only to throw if the target is missing, so removing an absent path fails
        // instead of doing nothing.
        child(parent, key);
        if (parent.isJsonArray()) {
            // Later elements shift down by one; removing index 0 from [x,y] leaves [y].
            parent.getAsJsonArray().remove(Integer.parseInt(key));
        } else {
            parent.getAsJsonObject().remove(key);
        }
    }
}
