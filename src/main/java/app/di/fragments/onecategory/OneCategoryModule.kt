/*
 * Reads the fragment's arguments from its bundle for Dagger; requireArguments throws when none are
 * set, and a missing or wrong-typed value fails the cast.
 */
package app.di.fragments.onecategory

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.onecategory.OneCategoryFragment
import dagger.Module
import dagger.Provides

@Module
class OneCategoryModule {

    @Provides
    fun provideArguments(fragment: OneCategoryFragment): OneCategoryFragment.Args =
        fragment.requireArguments().getParcelable<Parcelable>("ARGS") as OneCategoryFragment.Args
}
