/*
 * Declares an empty class that has no fields or methods at all.
 */
package capturesession;

public class StateHolder {
}
