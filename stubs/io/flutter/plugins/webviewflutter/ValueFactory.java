// Stand-in for the plugin's component factory that gives a fixed value.
package io.flutter.plugins.webviewflutter;

import components.ComponentContainer;
import components.ComponentFactory;

public final class ValueFactory implements ComponentFactory {
    private final Object value;

    public ValueFactory(int kind, Object value) {
        this.value = value;
    }

    public Object create(ComponentContainer container) {
        return value;
    }
}
