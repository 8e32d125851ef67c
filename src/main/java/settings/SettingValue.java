/*
 * Empty interface for values a privacy setting can hold.
 */
package settings;

public interface SettingValue {
}
