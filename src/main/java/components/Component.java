/*
 * Builds a component from a builder: the type, the dependencies and the factory set on the builder
 * move into final fields of the component.
 */
package components;

import java.util.ArrayList;
import java.util.List;

public final class Component {
    public final int type;
    public final List<Dependency> dependencies;
    public final ComponentFactory factory;

    private Component(Builder b) {
        type = b.type;
        // The builder's list is shared, not copied, so adding to the builder after build also
        // changes this component's list.
        dependencies = b.dependencies;
        factory = b.factory;
    }

    public static Builder builder(Class<?> provided) {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Starts empty. add appends in call order and keeps duplicates.
         */
        final List<Dependency> dependencies = new ArrayList<>();
        public int type;
        public ComponentFactory factory;

        public Builder add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Component build() {
            return new Component(this);
        }
    }
}
