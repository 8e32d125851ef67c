/*
 * Holds a single completer reference, which is null until set.
 */
package futures;

import concurrent.Completer;

public class ChainedFuture {
    public Completer completer;
}
