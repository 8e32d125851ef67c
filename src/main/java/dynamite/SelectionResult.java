package dynamite;

/** Selection -1 picks the local version, 1 the remote one, 0 neither. */
public class SelectionResult {
    /**
     * All three start at 0, so a fresh result means no selection.
     */
    public int localVersion, remoteVersion, selection;
}
