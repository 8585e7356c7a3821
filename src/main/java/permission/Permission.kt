/*
 * Lists permissions the app can request, each with its manifest string. defaultPermissions holds
 * only the two storage entries.
 */
package permission

enum class Permission(
  val manifestName: String
) {
  READ_EXTERNAL_STORAGE("android.permission.READ_EXTERNAL_STORAGE"),
  WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE"),
  CAMERA("android.permission.CAMERA");

  companion object {
    val defaultPermissions = listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
  }
}
