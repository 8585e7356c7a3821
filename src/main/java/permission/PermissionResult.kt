/*
 * Outcome of a permission request delivered through PermissionManager's flow. Each subtype carries
 * the permissions it concerns, and a sealed class lets a when over the five subtypes be
 * exhaustive.
 */
package permission

sealed class PermissionResult(open val permissions: List<Permission>) {
    data class Denied(override val permissions: List<Permission>) : PermissionResult(permissions)
    data class Granted(override val permissions: List<Permission>) : PermissionResult(permissions)
    data class Rationale(override val permissions: List<Permission>) : PermissionResult(permissions)
    data class RationaleDenied(override val permissions: List<Permission>) : PermissionResult(permissions)
    /** Denied with "don't ask again": the system shows no rationale any more. */
    data class NeverAskAgain(override val permissions: List<Permission>) : PermissionResult(permissions)
}
