/*
 * Picks between the local and the remote version for an id, using a version source.
 */
package dynamite;

import android.content.Context;

public interface VersionPolicy {
    SelectionResult compareVersions(Context context, String id, VersionSource source);
}
