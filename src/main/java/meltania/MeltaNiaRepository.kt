/*
 * Gives callers two flows over a picture Uri: one answers whether it shows a face, and one
 * produces a cut-out bitmap of the person. requestSelfieSegment loads the image, turns it upright
 * by its EXIF orientation and runs ML Kit selfie segmentation on it. It then hands the mask to
 * SegmentationMaskFlow, which paints the cut-out from the upright bitmap shared through a Ref
 * holder. The producer and the painting run on the IO dispatcher.
 */
package meltania

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import com.syvalix.timepass.meltania.MeltaNiaViewModel
import androidx.exifinterface.media.ExifInterface
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import utils.loadBitmap

class MeltaNiaRepository(val context: Context) {

    /**
     * One value: whether the picture at [imageUri] shows a face (detectFaceInImageNew). The
     * detection emits into a collector of its own and its answer is passed on after it ends, so a
     * caller that takes the first value does not abort the detection's emit, whose catch-all would
     * take the abort for a failed detection and emit again.
     */
    fun detectFaceInImage(imageUri: Uri): Flow<Boolean> = flow {
        // Stays false unless the detection emits true; the lambda only overwrites it, so the last
        // emitted value wins.
        var hasFace = false
        FlowCollector<Boolean> { hasFace = it }.detectFaceInImageNew(this@MeltaNiaRepository, imageUri)
        emit(hasFace)
    }

    /** Checks the view model's picture for a face, then cuts the face out (meltania.segmentImage). */
    suspend fun segmentImage(viewModel: MeltaNiaViewModel) = meltania.segmentImage(viewModel)

    fun requestSelfieSegment(imageUri: Uri): Flow<Bitmap> {
            // Shared by the producer below and SegmentationMaskFlow: the producer stores the
            // upright bitmap, and the consumer reads it and replaces it with the cut-out. It
            // starts with a null element.
            val bitmapCopy = Ref.ObjectRef<Bitmap?>()
        val upstream = flow {

                val originalBitmap = loadBitmap(
                    context,
                    imageUri
                )
                // Null when loadBitmap returns null, in which case no rotation or EXIF read
                // happens.
                val rotatedBitmap = originalBitmap?.let {
                    val inputStream =
                        context.contentResolver.openInputStream(imageUri)
                    // The stream is opened a second time only for the EXIF header, and use closes
                    // it. A missing stream or tag falls back to ORIENTATION_NORMAL, which leaves
                    // the matrix as identity.
                    val exif =
                        inputStream?.use { input -> ExifInterface(input) }
                    val orientation = exif?.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    ) ?: ExifInterface.ORIENTATION_NORMAL

                    val matrix = Matrix()
                    // Only the three plain rotations change the matrix; mirrored or transposed
                    // orientations leave it as identity.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(
                            90f
                        )
                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(
                            180f
                        )
                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(
                            270f
                        )
                    }

                    // Rotating also swaps the dimensions, so a 4000x3000 bitmap tagged ROTATE_90
                    // comes out 3000x4000; the true flag filters the result.
                    Bitmap.createBitmap(
                        it,
                        0,
                        0,
                        it.width,
                        it.height,
                        matrix,
                        true
                    )
                }
                // This must happen before the emit below, because SegmentationMaskFlow reads the
                // holder as soon as the mask arrives.
                bitmapCopy.element = rotatedBitmap

                val inputImage: InputImage = rotatedBitmap?.let {
                    // The rotation is 0 because the bitmap has already been turned upright.
                    val inputImage = InputImage.fromBitmap(it, 0)
                    inputImage
                } ?: InputImage.fromFilePath(context, Uri.EMPTY)

                val options = SelfieSegmenterOptions.Builder()
                    .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
                    .build()
                val segmenter = Segmentation.getClient(options)

                // Bridges the ML Kit Task to the coroutine: success resumes with the mask, and
                // failure throws the exception into the flow, which ends it with that error.
                val result1 = suspendCancellableCoroutine<SegmentationMask> { continuation ->
                    segmenter.process(inputImage)
                        .addOnSuccessListener { continuation.resume(it) }
                        .addOnFailureListener { e -> continuation.resumeWithException(e) }
                }

                emit(result1)

        }
        // flowOn applies to everything upstream of it, so both the segmentation and the mask
        // painting in SegmentationMaskFlow run on IO.
        return SegmentationMaskFlow(upstream, bitmapCopy).flowOn(Dispatchers.IO)
    }
}
