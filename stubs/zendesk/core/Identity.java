// Stand-in for the Zendesk SDK (com.zendesk:support, zendesk.core): a user identity.
package zendesk.core;

public interface Identity {
}
