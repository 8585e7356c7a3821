/*
 * Declares nothing; PageViewTracker casts its host to ConsentCallback instead.
 */
package app.ui.helpers;

public interface TrackerHost {

}
