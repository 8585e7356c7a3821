/*
 * Abstract base that adds nothing to NetworkMonitorProvider; subclasses supply the factory.
 */
package network.provider

abstract class BaseNetworkMonitorProvider : NetworkMonitorProvider {
}
