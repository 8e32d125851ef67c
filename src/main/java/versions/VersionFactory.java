/*
 * Builds a new LibraryVersion on each create call: it looks up the Context in the given container,
 * asks the extractor for a version string from that Context, and pairs the result with the name
 * fixed at construction.
 */
package versions;

import android.content.Context;
import components.ComponentContainer;
import components.ComponentFactory;
import io.flutter.plugins.webviewflutter.VersionExtractor;

public final class VersionFactory implements ComponentFactory {
    private final VersionExtractor extractor;
    private final String name;

    public VersionFactory(int kind, VersionExtractor extractor, String name) {
        this.extractor = extractor;
        this.name = name;
    }

    public Object create(ComponentContainer container) {
        return new LibraryVersion(name, extractor.extract(container.get(Context.class)));
    }
}
