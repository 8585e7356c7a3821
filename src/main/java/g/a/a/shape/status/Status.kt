/*
 * Three fixed states: in progress, complete or server error.
 */
package g.a.a.shape.status

enum class Status {
    IN_PROGRESS,
    COMPLETE,
    SERVER_ERROR
}
