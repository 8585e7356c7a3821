/*
 * Builds and resolves file paths under the app's private files directory, arranged as folder type,
 * then subdirectory, then filename, and deletes matching files from such a directory. buildPath
 * defines the shared path format that both resolvePath and getRelativePath reuse.
 */
package app.context.di

import android.content.Context
import java.io.File
import java.io.OutputStream

class FileStorage(
        val context: Context
) {

    data class FSDescriptor(
            val dir: String,
            val filename: String
    )

    data class ExportResult(
            val filePathNewFile: String,
            val fileExist: Boolean,
            val fos: OutputStream?
    )

    sealed class FolderType(
            val path: String
    ) {
        object Images : FolderType(path = "images")
        object Categories : FolderType(path = "categories")
    }

    /**
     * Prefixes the canonical files directory, so for Images with dir "a" and filename "b.png" the
     * result ends in "/images/a/b.png".
     */
    fun resolvePath(type: FolderType, descriptor: FSDescriptor): String {
        val base = context.filesDir.canonicalPath
        val path = buildPath(type, descriptor.dir, descriptor.filename)

        return "$base${File.separator}$path"
    }

    fun getRelativePath(type: FolderType, descriptor: FSDescriptor): String {
        return buildPath(type, descriptor.dir, descriptor.filename)
    }

    fun buildPath(folderType: FolderType, dir: String, filename: String): String {
        return "${folderType.path}/$dir/$filename"
    }

    fun deleteFiles(
            path: String,
            filter: (File) -> Boolean
    ) {
        val directory = File(context.filesDir, path)

        // Only direct children are passed to the filter, and nothing happens when the path is
        // missing or names a file.
        if (directory.isDirectory) {
            directory.listFiles()
                    .filter { filter(it) }
                    .forEach { it.delete() }
        }
    }

}
