/*
 * Mutable holder for an optional no-argument Boolean closure that can be replaced at any time.
 */
package ads.timer

class ConditionHolder {

    var closure: (() -> Boolean)? = null
}
