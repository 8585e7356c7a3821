package app.activity.resume

/**
 * Provides the class of the main activity.
 */
interface MainActivityClassProvider {

	/**
	 * T is picked by the caller and not checked at runtime.
	 */
	fun <T> provideActivityClass(): Class<T>
}
