/*
 * Declares a final class with no fields, constructors or methods.
 */
package app.converters;

public final class EmptyHolder {

}
