/*
 * Empty marker interface; it declares no members.
 */
package ads.timer

interface TimerMarker
