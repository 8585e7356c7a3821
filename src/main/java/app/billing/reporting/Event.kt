package app.billing.reporting

// Class representing an event with a key and optional parameters
open class Event(
    val key: String, // The key identifying the event
    val params: Map<String, String>? // Optional parameters for the event
)
