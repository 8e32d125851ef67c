/*
 * Holds an integer transport kind, fixed at construction.
 */
package transport;

public class TransportProvider {
    public final int kind;

    public TransportProvider(int kind) {
        this.kind = kind;
    }
}
