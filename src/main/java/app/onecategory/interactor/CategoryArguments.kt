/*
 * Declares the category id that one-category lookups match against.
 */
package app.onecategory.interactor

interface CategoryArguments {
    val categoryId: Long
}
