/*
 * Carries a request's string payload.
 */
package internal;

public class RequestData {
    public final String payload;

    public RequestData(String payload) {
        this.payload = payload;
    }
}
