/*
 * Declares an empty marker interface that has no methods at all.
 */
package flow;

public interface FlowCollector {
}
