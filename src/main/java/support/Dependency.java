/*
 * Empty dependency type that holds no state.
 */
package support;

public class Dependency {
}
