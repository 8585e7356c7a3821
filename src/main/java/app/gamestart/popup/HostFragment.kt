/*
 * Declares an empty class with no members or behavior.
 */
package app.gamestart.popup

class HostFragment {

}
