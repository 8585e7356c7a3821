/*
 * Numbers the two row kinds, header as 0 and image as 1, and each CollectionItem subclass fixes
 * one of them.
 */
package app.di.fragments.main

enum class SectionType(val value: Int) {
    HEADER(0),
    IMAGE(1),
    ;

    companion object
}
