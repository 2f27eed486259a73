/*
 * Decides whether the picture at a Uri contains at least one face, using ML Kit face detection,
 * and reports the answer by emitting one Boolean into the calling flow collector. Any exception
 * along the way, from opening the file to the detection task, is turned into false rather than
 * rethrown.
 */
package meltania

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import kotlin.math.sqrt

internal suspend fun FlowCollector<Boolean>.detectFaceInImageNew(repository: MeltaNiaRepository, imageUri: Uri) {
    try {

        val minFaceSize = 0.1f // Minimum face size relative to the image
        // 0.1 becomes about 0.316, which is the value the detector receives as its minimum face
        // size.
        val buildMinFaceSize = sqrt(minFaceSize)

        val image: InputImage
        image = InputImage.fromFilePath(repository.context, imageUri)
        val options = FaceDetectorOptions.Builder().setMinFaceSize(buildMinFaceSize).build()
        val detector = FaceDetection.getClient(options)
        // await suspends until the ML Kit task finishes; a failed task throws here and ends up in
        // the catch below.
        val results = detector.process(image).await()
        if(results.isNotEmpty())  {
            val image = BitmapFactory.decodeStream(
                repository.context.contentResolver
                    .openInputStream(imageUri))
            Log.d("gggg", image.toString())
            emit(true)
        } else  {
            emit(false)
        }
    } catch(e: Exception) {
        emit(false)
    }
}
