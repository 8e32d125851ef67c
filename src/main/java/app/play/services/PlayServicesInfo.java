package app.play.services;

/** The Play services version this library needs. */
public final class PlayServicesInfo {
    /**
     * A compile-time constant: callers inline it, so changing it means recompiling them.
     */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 10000000;
}
