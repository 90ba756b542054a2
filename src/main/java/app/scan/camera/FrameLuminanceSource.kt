package app.scan.camera

import android.graphics.Bitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource

/** zxing's PlanarYUVLuminanceSource (a final class) with the greyscale bitmap of its area for the scan result. */
class FrameLuminanceSource(private val source: PlanarYUVLuminanceSource) : LuminanceSource(source.width, source.height) {
    override fun getRow(y: Int, row: ByteArray?): ByteArray = source.getRow(y, row)

    override fun getMatrix(): ByteArray = source.matrix

    val bitmap: Bitmap?
        get() = Bitmap.createBitmap(source.renderThumbnail(), source.thumbnailWidth, source.thumbnailHeight, Bitmap.Config.ARGB_8888)
}
