/*
 * Hand-written provider that, on each get call, fetches the fragment afresh and has the module
 * read its arguments.
 */
package app.di.fragments.onecategory

import com.garvolor.colorbynumber.ui.onecategory.OneCategoryFragment
import javax.inject.Provider

class OneCategoryArgsProvider(
    private val module: OneCategoryModule,
    private val fragmentProvider: Provider<OneCategoryFragment>
) : Provider<OneCategoryFragment.Args> {
    override fun get(): OneCategoryFragment.Args =
        module.provideArguments(fragmentProvider.get())
}
