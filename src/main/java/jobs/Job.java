/*
 * A marker type for jobs that declares no methods.
 */
package jobs;

public interface Job {
}
