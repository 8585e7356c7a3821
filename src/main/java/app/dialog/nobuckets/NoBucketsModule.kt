/*
 * Declares an empty type, passed to NoBucketsArgsProvider as its holder.
 */
package app.dialog.nobuckets

class NoBucketsModule
