/*
 * Logger with one shared instance created when the class loads; the public field can be replaced.
 */
package specs;

public class SpecLogger {
    public static SpecLogger instance = new SpecLogger();
}
