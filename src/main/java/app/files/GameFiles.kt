package app.files

import android.content.Context
import com.syvalix.timepass.MainApplication
import fileutils.directorySize
import fileutils.getGameDir
import java.io.File

/** A downloaded game's folder (its versions below it): fileutils' MainApplication.getGameDir. */
fun getGameDir(context: Context, gameId: String): File = (context.applicationContext as MainApplication).getGameDir(gameId)

/** The bytes that the files under this folder take. */
fun File.getDirectorySize(): Long = directorySize(this)
