/*
 * Empty interface that AttributeStore implements for attribute storage access.
 */
package app.storage2;

public interface AttributeDao {
}
