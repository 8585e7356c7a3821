package app.state

/**
 * Some class owning a state store
 */
interface StateOwner : StateStore, Initializable
