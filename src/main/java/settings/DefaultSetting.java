/*
 * The single SettingValue constant, used where no other setting value is held.
 */
package settings;

public enum DefaultSetting implements SettingValue {
    DEFAULT
}
