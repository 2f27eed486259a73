/*
 * String-keyed storage for StoredValue objects, written through put and read through get.
 */
package store;

import data.StoredValue;

public interface ValueStore {
    public void put(String key, StoredValue value);
    public StoredValue get(String key);

}
