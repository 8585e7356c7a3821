/*
 * Represents an outcome as either Success carrying data or Failure carrying an exception, with
 * equality based on the payload alone. Callers chain map, onSuccess and onError, which are suspend
 * functions so their lambdas may suspend. map rebuilds a new Failure around the same exception,
 * while the two hooks run only for the matching case and return this same instance.
 */
package app.result

sealed class Result<out T> {

    class Success<out T>(val data: T) : Result<T>() {

        override fun toString(): String {
            return "Success(data=$data)"
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                other is Success<*> &&
                data == other.data
        }

        override fun hashCode(): Int {
            // A null payload hashes to 0, consistent with equals treating two null-data Successes
            // as equal.
            return data?.hashCode() ?: 0
        }
    }

    class Failure(val exception: Exception) : Result<Nothing>() {

        override fun toString(): String {
            return "Error(exception=$exception)"
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                other is Failure &&
                exception == other.exception
        }

        override fun hashCode(): Int {
            return exception.hashCode()
        }
    }

    suspend fun <R> map(transform: suspend (T) -> R): Result<R> {
        return when (this) {
            is Success -> Success(transform(data))
            is Failure -> Failure(exception)
        }
    }

    suspend fun onSuccess(action: suspend (value: T) -> Unit): Result<T> {
        if (this is Success<T>)
            action(data)
        return this
    }

    suspend fun onError(action: suspend (exception: Exception) -> Unit): Result<T> {
        if (this is Failure)
            action(exception)
        return this
    }

    /**
     * Failure yields null, so a Success holding null looks the same here.
     */
    fun getOrNull(): T? {
        return when (this) {
            is Success -> data
            is Failure -> null
        }
    }

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Failure -> "Error[exception=$exception]"
        }
    }
}
