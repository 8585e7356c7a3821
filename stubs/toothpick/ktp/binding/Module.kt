// Stand-in for toothpick's ktp module (com.github.stephanenicolas.toothpick:ktp 3.x, not served by
// Maven Central): the binding DSL over toothpick-runtime's Module and Binding, members the app calls.
package toothpick.ktp.binding

import toothpick.config.Binding
import toothpick.config.Module
import kotlin.reflect.KClass

/** Builds a toothpick [Module] from the bindings declared in [bindings]. */
fun module(bindings: Module.() -> Unit): Module = Module().apply(bindings)

/** Starts a binding of [T] in this module. */
inline fun <reified T : Any> Module.bind(): CanBeNamed<T> = bind(T::class)

/** Starts a binding of [key] in this module. */
fun <T : Any> Module.bind(key: KClass<T>): CanBeNamed<T> = CanBeNamed(bind(key.java))

/** A binding that can still get a name, a target or a scope. */
class CanBeNamed<T : Any>(private val delegate: Binding<T>.CanBeNamed) {

    fun withName(name: String): CanBeNamed<T> = apply { delegate.withName(name) }

    fun singleton() {
        delegate.singleton()
    }

    fun toInstance(instance: T) {
        delegate.toInstance(instance)
    }

    inline fun <reified P : T> toClass(): Binding<T>.CanBeSingleton = toClass(P::class)

    fun toClass(implClass: KClass<out T>): Binding<T>.CanBeSingleton = delegate.to(implClass.java)
}
