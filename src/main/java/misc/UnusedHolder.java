/*
 * An empty final class with no fields, constructors or methods of its own.
 */
package misc;

public final class UnusedHolder {
}
