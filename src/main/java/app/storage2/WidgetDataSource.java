package app.storage2;

/**
 * Empty interface that WidgetDataStore implements for widget data access.
 */
public interface WidgetDataSource {
}
