/*
 * Wraps one Navigator, or subclass instance, in a read-only property.
 */
package app.navigation2

class ValueHolder<T: Navigator>(val value: T)
