package app.billing.reporting

// Identifier Interface
interface Identifier {
    /**
     * Implementers expose a string id; the interface sets no format or uniqueness rule for it.
     */
    val id: String
}
