/*
 * Empty class with no members, state or behavior.
 */
package app.di.viewmodel

class SplashStub
