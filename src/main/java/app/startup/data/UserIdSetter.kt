/*
 * Receives a String user id through a single setter.
 */
package app.startup.data

interface UserIdSetter {

    fun setUserId(id: String)

}
