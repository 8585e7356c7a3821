/*
 * Declares an empty class with no members.
 */
package app.di.fragments.main

class MyCollectionModule
