/*
 * Class with no members, taken by NoConnectionArgsProvider's constructor.
 */
package app.ui.dialogs.noconnection

class NoConnectionModule
