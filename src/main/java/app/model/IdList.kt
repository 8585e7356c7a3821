package app.model

/**
 * Just simple class to hold list of numbers.
 */
class IdList {
    /**
     * The reference cannot be replaced, but its contents can change.
     */
    val ids: ArrayList<Int> = ArrayList()
}
