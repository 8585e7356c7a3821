/*
 * Declares an empty module type that carries no state and is handed to CompletedArgsProvider.
 */
package app.completed.di

class CompletedModule
