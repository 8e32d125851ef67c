package futures;

/** A callback under two pairs of names joined by default: implement one pair. */
public interface ResultCallback {
    /**
     * Override one method of each pair; otherwise the two call each other until
     * StackOverflowError.
     */
    default void onOpened(Object result) {
        dispatchResult(result);
    }

    default void onCameraError(Throwable error) {
        onFailure(error);
    }

    default void dispatchResult(Object result) {
        onOpened(result);
    }

    default void onFailure(Throwable error) {
        onCameraError(error);
    }
}
