package app.files

import android.content.Context
import fileutils.directorySize
import fileutils.getDownloadsDir
import java.io.File

/** A downloaded game's folder (its versions below it), as fileutils' MainApplication.getGameDir names it. */
fun getGameDir(context: Context, gameId: String): File = File(context.getDownloadsDir().toString() + "/" + gameId)

/** The bytes that the files under this folder take. */
fun File.getDirectorySize(): Long = directorySize(this)
