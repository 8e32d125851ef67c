/*
 * An executor type for task runners that adds no methods.
 */
package helpers;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
