package app.state

/**
 * Some class hosting a state store
 */
interface StateHost : Initializable, StateStore
