/*
 * Abstract base that gives each subclass a mutable timestamp, starting at 0.
 */
package app.ads.loader

abstract class TimedAdHolder
{

    var timestamp: Long = 0
}
