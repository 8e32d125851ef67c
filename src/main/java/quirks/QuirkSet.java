package quirks;

import java.util.List;

public class QuirkSet {
    private final List<Object> quirks;

    public QuirkSet(List<Object> quirks) {
        this.quirks = quirks;
    }

    /** The first held quirk of that class, or null. */
    public Object get(Class<?> type) {
        // With several matches the earlier entry wins; null entries never match.
        return quirks.stream().filter(type::isInstance).findFirst().orElse(null);
    }
}
