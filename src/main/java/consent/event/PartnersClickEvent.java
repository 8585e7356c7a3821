package consent.event;

/**
 * No payload; sent when the user opens the partners (vendors) list from the notice. The
 * dispatcher does not list it, so it is logged and dropped like any unlisted event.
 */
public class PartnersClickEvent extends Event {
}
