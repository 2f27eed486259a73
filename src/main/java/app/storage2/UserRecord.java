/*
 * Plain holder filled by ProfileDaoImpl; key maps to the eventName column and extraData to
 * properties.
 */
package app.storage2;

/**
 * One row of the events table: how often an event was seen, when first and last, its latest
 * timestamps as a JSON array and the properties it last came with as JSON.
 */
public final class UserRecord {
    public String key;
    public int count;
    public long firstTime;
    public long lastTime;
    public String timestamps;
    public String extraData;
}
