/*
 * Declares an empty type, passed to NoHintsArgsProvider as its holder.
 */
package app.dialog.nohints

class NoHintsModule
