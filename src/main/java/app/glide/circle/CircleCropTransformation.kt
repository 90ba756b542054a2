/*
 * Crops a bitmap to a circle and draws a colored ring over its edge, as a Glide bitmap
 * transformation. The constructor converts the border width with dp2px and sets up a stroke paint
 * once. transform then cuts a centered square from the source, fills a circle with it through a
 * shader, and strokes the ring with the shared paint.
 */
package app.glide.circle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import app.system.dp2px
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleCropTransformation(private var context: Context,
        private var borderWidth: Int, private var color: Int) : BitmapTransformation() {

    private var paint: Paint = Paint()
    /**
     * Border width in pixels, computed once; it shrinks the crop and insets the ring.
     */
    private var strokeWidth = context.dp2px(borderWidth.toFloat())

    init {
        paint.isDither = true
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap,
            outWidth: Int, outHeight: Int): Bitmap {
        // The shorter side minus half the stroke, truncated to an int. For example, a 200x300
        // source with an 8 px stroke gives 200 - 4 = 196.
        val size = (Math.min(toTransform.width, toTransform.height) - strokeWidth / 2).toInt()
        // Centers the square. With the numbers above, the offsets are (200-196)/2 = 2 and
        // (300-196)/2 = 52.
        val squared = Bitmap.createBitmap(toTransform, (toTransform.width - size) / 2,
                (toTransform.height - size) / 2, size, size)
        var result: Bitmap = pool[size, size, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        // The radius is inset by half the stroke because the stroke is centered on its path. With
        // r = 98 and stroke 8, the ring spans 90 to 98 and stays inside the bitmap.
        canvas.drawCircle(r, r, r - strokeWidth / 2, this.paint)
        return result
    }

}
