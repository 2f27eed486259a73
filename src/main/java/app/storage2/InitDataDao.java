package app.storage2;

/**
 * Marker interface with no members; InitDataDaoImpl implements it.
 */
public interface InitDataDao {
}
