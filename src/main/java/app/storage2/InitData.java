/*
 * Row holder for the init_data table: an id and JSON text.
 */
package app.storage2;

public final class InitData {
    public int rowId;
    public String initDataJson;
}
