/*
 * Callback for preference changes: a reset, or an event code together with its value.
 */
package prefs;

public interface PrefsCallback {
    void onReset();

    void onEvent(int event, Object value);
}
