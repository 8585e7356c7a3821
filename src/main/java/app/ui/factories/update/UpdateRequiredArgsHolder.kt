/*
 * Holds a dagger Lazy, so UpdateRequiredBase is built only on its first get.
 */
package app.ui.factories.update

import dagger.Lazy

class UpdateRequiredArgsHolder constructor(
    val arguments: Lazy<UpdateRequiredBase>
)
