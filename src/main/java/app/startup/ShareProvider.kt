/*
 * Gives access to a ShareService instance through a single property.
 */
package app.startup

interface ShareProvider {
   val shareService: ShareService
}
