/*
 * Empty configuration type carried by ContextComponent.
 */
package runtime;

public class ComponentConfig {
}
