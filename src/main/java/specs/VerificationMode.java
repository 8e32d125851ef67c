/*
 * Chooses between the two verification modes, STRICT and LOG.
 */
package specs;

public enum VerificationMode {
    STRICT, LOG
}
