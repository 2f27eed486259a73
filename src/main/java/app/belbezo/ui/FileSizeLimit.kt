package app.belbezo.ui

import app.image.util.fileSizeMb

/** The largest camera picture, in MB, that the selfie screen takes on to the cut-out. */
internal const val MAX_CAPTURE_SIZE_MB = 10.0

/** Whether the file at this path is small enough to use ([MAX_CAPTURE_SIZE_MB]). */
internal fun String.isFileSizeAllowed(): Boolean = fileSizeMb(this) <= MAX_CAPTURE_SIZE_MB
