/*
 * Holds one mutable value of any type, which is null until set.
 */
package dbref;

public class DatabaseRefHolder {
    public Object value;
}
