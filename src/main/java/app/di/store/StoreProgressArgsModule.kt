/*
 * Memberless class; StoreProgressArgsProvider holds one but never reads it.
 */
package app.di.store

class StoreProgressArgsModule
