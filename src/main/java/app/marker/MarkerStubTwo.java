/*
 * Empty class whose only role is to be a MarkerType, so it can stand as a type tag.
 */
package app.marker;

import dispatch.MarkerType;

public final class MarkerStubTwo implements MarkerType {
}
