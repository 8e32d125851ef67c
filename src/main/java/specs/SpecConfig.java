/*
 * Holds one process-wide mutable level shared by all callers, zero until set.
 */
package specs;

public class SpecConfig {
    public static int level;
}
