package app.storage2;

/**
 * Marker interface with no members; ProfileDaoImpl implements it.
 */
public interface ProfileDao {
}
