/*
 * Stateless base type; a bare Event fails dispatch's type check.
 */
package consent.event;

public class Event {
}
