/*
 * Declares an empty class that has no members at all.
 */
package config;

public class Settings {
}
