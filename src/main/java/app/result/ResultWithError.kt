/*
 * Pairs a success value with a typed error value instead of an exception, each compared by
 * payload. map transforms only the data and rebuilds a failure carrying the same error, keeping E
 * unchanged.
 */
package app.result

sealed class ResultWithError<out T, out E> {

    /**
     * E is not stored, but declaring it lets a success stand as any ResultWithError<T, E>.
     */
    class SuccessWithError<out T, out E>(val data: T) : ResultWithError<T, E>() {

        override fun toString(): String {
            return "Success(data=$data)"
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                other is SuccessWithError<*, *> &&
                data == other.data
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }
    }

    class FailureWithError<out E>(val error: E) : ResultWithError<Nothing, E>() {

        override fun toString(): String {
            return "Error(error=$error)"
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                other is FailureWithError<*> &&
                error == other.error
        }

        override fun hashCode(): Int {
            // E is unbounded and may be nullable, so a null error hashes to 0.
            return error?.hashCode() ?: 0
        }
    }

    suspend fun <R> map(transform: suspend (T) -> R): ResultWithError<R, E> {
        return when (this) {
            is SuccessWithError -> SuccessWithError(transform(data))
            is FailureWithError -> FailureWithError(error)
        }
    }

    override fun toString(): String {
        return when (this) {
            is SuccessWithError -> "Success[data=$data]"
            is FailureWithError -> "Error[error=$error]"
        }
    }
}
