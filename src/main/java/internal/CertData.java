package internal;

/** Certificate data that can be compared by its signature bytes. */
public interface CertData {
}
