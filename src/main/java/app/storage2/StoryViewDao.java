/*
 * Interface for story view access; the shown callers cast it to StoryViewDaoImpl.
 */
package app.storage2;

public interface StoryViewDao {
}
