// Stand-in for the Zendesk SDK (com.zendesk:support, zendesk.core): an anonymous identity with an
// optional name.
package zendesk.core;

public class AnonymousIdentity implements Identity {
    private final String name;

    private AnonymousIdentity(String name) { this.name = name; }

    public String getName() { return name; }

    public static class Builder {
        private String name;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Identity build() { return new AnonymousIdentity(name); }
    }
}
