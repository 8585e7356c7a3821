/*
 * Empty marker interface for update-required arguments, with no members.
 */
package app.ui.factories.update

interface UpdateRequiredBase
