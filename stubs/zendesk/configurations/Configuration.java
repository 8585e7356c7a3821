// Stand-in for the Zendesk SDK (com.zendesk:support, zendesk.configurations): a screen configuration
// handed along with an intent.
package zendesk.configurations;

public interface Configuration {
}
