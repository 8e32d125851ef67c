package apiclient;

/** A client of a Play services API and the lowest service version it needs. */
public class ApiClient {
    /**
     * Stored as given, with no range check.
     */
    private final int minApkVersion;

    public ApiClient(int minApkVersion) {
        this.minApkVersion = minApkVersion;
    }

    public int getMinApkVersion() {
        return minApkVersion;
    }
}
