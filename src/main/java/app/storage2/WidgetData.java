/*
 * Plain field holder; lastUpdated is boxed, so it may be null.
 */
package app.storage2;

/**
 * One row of widget_data: the stored content of a widget element and when it was stored.
 */
public final class WidgetData {
    public String clientElementId;
    public String widgetData;
    public Long lastUpdated;
}
