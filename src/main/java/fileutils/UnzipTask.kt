package fileutils

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * Returns true only if every entry was extracted; any failure, including a rejected entry, returns
 * false, and files written before it stay on disk.
 */
fun unzip(path: String, zipPath: String): Boolean {
    var res = false
    try {
        val buffer = ByteArray(1024)
        val dir = File(path)
        // create output directory is not exists
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Canonical form resolves ".." and symlinks so the prefix check below compares real
        // locations.
        val dirPath = dir.canonicalPath
        // get the zip file content
        val zis = ZipInputStream(FileInputStream(File(zipPath)))
        // get the zipped file list entry
        var ze = zis.nextEntry
        while (ze != null) {
            val fileName = ze.name
            val newFile = File(path, fileName)
            // reject entries that would be written outside the target directory
            val newPath = newFile.canonicalPath
            // The separator suffix stops a sibling such as "dir2" passing a prefix test against
            // "dir"; the target directory itself is allowed.
            if (newPath != dirPath && !newPath.startsWith(dirPath + File.separator)) {
                throw SecurityException("Zip entry outside target directory: $fileName")
            }
            if (!ze.isDirectory) {
                // create all non exists folders
                // else you will hit FileNotFoundException for compressed folder
                newFile.parentFile?.mkdirs()
                // An existing file at this path is overwritten.
                val fos = FileOutputStream(newFile)
                var len: Int
                // read returns -1 at the end of the current entry, which ends the copy for that
                // entry.
                while (zis.read(buffer).also { len = it } > 0) {
                    fos.write(buffer, 0, len)
                }
                fos.close()
            } else {
                newFile.mkdirs()
            }
            ze = zis.nextEntry
        }
        zis.closeEntry()
        zis.close()
        res = true
    } catch (e: java.lang.Exception) {
        Log.d("FileUtils", "unzip: ")
    }
    return res
}
