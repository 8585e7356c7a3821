/*
 * Empty public class in this package; declares no fields or methods.
 */
package consent.config;

public class ConfigDefaults {
}
