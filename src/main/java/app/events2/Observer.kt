/*
 * Declares an observer as a Plotline that adds no members.
 */
package app.events2

interface Observer : Plotline
