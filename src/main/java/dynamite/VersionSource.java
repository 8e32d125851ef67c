/*
 * Supplies levels for an id: a security level, local or remote, and a general level.
 */
package dynamite;

import android.content.Context;

public interface VersionSource {
    int getSecurityLevel(String id, boolean remote, Context context);

    int getLevel(Context context, String id);
}
