/*
 * Declares an empty module class for the premium dialog, held as a constructor argument by
 * PremiumArgsProvider.
 */
package app.ui.dialogs.premium

public class PremiumModule {
}
