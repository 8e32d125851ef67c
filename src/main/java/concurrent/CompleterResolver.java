/*
 * Declares one method that takes a completer and returns a string.
 */
package concurrent;

public interface CompleterResolver {
    String setResult(Completer completer);
}
