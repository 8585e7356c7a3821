/*
 * Holds an optional predicate over Input; null means no predicate is set.
 */
package ads.timer

class Filter<Input> {
    var closure: ((Input) -> Boolean)? = null
}
