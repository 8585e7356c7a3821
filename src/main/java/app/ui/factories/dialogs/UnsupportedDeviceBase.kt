/*
 * Marker contract for the unsupported-device view model, adding nothing beyond Restorable.
 */
package app.ui.factories.dialogs

import app.ui.base.Restorable

interface UnsupportedDeviceBase : Restorable
