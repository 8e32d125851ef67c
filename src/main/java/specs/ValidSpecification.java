/*
 * Bundles a value with the verification mode and logger it is checked with, all fixed at
 * construction.
 */
package specs;

public class ValidSpecification {
    public final Object value;
    public final VerificationMode mode;
    public final SpecLogger logger;

    public ValidSpecification(Object value, VerificationMode mode, SpecLogger logger) {
        this.value = value;
        this.mode = mode;
        this.logger = logger;
    }
}
