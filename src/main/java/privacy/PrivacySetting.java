/*
 * Pairs a version number fixed at construction with a setting value that starts null and can be
 * set later.
 */
package privacy;

import settings.SettingValue;

public class PrivacySetting {
    public final int version;
    public SettingValue setting;

    public PrivacySetting(int version) {
        this.version = version;
    }
}
