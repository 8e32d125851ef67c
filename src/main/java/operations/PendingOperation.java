/*
 * Holds one mutable resource reference of any type, null until assigned.
 */
package operations;

public class PendingOperation {
    public Object resource;
}
