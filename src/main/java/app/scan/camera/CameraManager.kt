/*
 * Drives one camera for the scanner. openDriver opens it once, binds the preview surface and picks
 * the preview size; startPreview and stopPreview switch previewing, which gates frame and focus
 * requests. Each request stores a Handler and a message code that the matching camera callback
 * uses once and then clears, so callers must request again for every frame or focus round. A
 * single instance lives in the companion, made by init and read by get.
 */
package app.scan.camera

import android.content.Context
import android.graphics.Point
import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder
import android.view.WindowManager
import com.google.zxing.PlanarYUVLuminanceSource
import java.io.IOException
import kotlin.math.abs

/**
 * The scanner's camera (android.hardware.Camera): preview on a SurfaceHolder, one-shot preview
 * frames and auto focus handed to Handlers, the torch, and the frame area the decoder reads.
 */
@Suppress("DEPRECATION")
class CameraManager private constructor(private val context: Context) {
    /**
     * Null until openDriver and again after closeDriver; while it is null the other methods return
     * early.
     */
    private var camera: Camera? = null
    private var previewing = false
    /**
     * Set only by openDriver, so reading it earlier throws.
     */
    lateinit var cameraResolution: Point
        private set
    private var previewHandler: Handler? = null
    private var previewMessage = 0
    private var autoFocusHandler: Handler? = null
    private var autoFocusMessage = 0

    /** Hands one frame (landscape, cameraResolution.x by y) to the handler, then forgets it. */
    private val previewCallback = Camera.PreviewCallback { data, _ ->
        previewHandler?.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data)?.sendToTarget()
        // Clearing the handler means a later frame sends nothing until requestPreviewFrame is
        // called again.
        previewHandler = null
    }

    /**
     * The result (obj is the success Boolean) arrives AUTO_FOCUS_INTERVAL_MS late, so a handler
     * that asks again on receipt focuses about every 1.5 s.
     */
    private val autoFocusCallback = Camera.AutoFocusCallback { success, _ ->
        autoFocusHandler?.let { it.sendMessageDelayed(it.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS) }
        autoFocusHandler = null
    }

    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        // A second call while the camera is open keeps the camera, surface and size it already
        // has.
        if (camera == null) {
            // Camera.open() takes the first back-facing camera and returns null when there is
            // none.
            val opened = Camera.open() ?: throw IOException("No camera")
            camera = opened
            opened.setPreviewDisplay(holder)
            val parameters = opened.parameters
            val size = bestPreviewSize(parameters)
            parameters.setPreviewSize(size.x, size.y)
            // The parameters object is a copy, so it must be set back for the new size to apply.
            opened.parameters = parameters
            cameraResolution = size
        }
    }

    /** The supported preview size nearest the screen held landscape. */
    private fun bestPreviewSize(parameters: Camera.Parameters): Point {
        val screen = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(screen)
        val long = maxOf(screen.x, screen.y)
        val short = minOf(screen.x, screen.y)
        // The score is the width and height distance from the screen's long and short sides. On a
        // 1080x1920 screen, 1920x1080 scores 0 and 1280x720 scores 1000. A missing or empty list
        // falls back to the current size.
        val best = parameters.supportedPreviewSizes?.minByOrNull { abs(it.width - long) + abs(it.height - short) }
            ?: parameters.previewSize
        return Point(best.width, best.height)
    }

    fun closeDriver() {
        camera?.release()
        camera = null
        previewing = false
    }

    fun startPreview() {
        val c = camera ?: return
        if (!previewing) {
            // A negative frameRotation means unset, which gives 90 degrees for a portrait display.
            c.setDisplayOrientation(if (frameRotation >= 0) frameRotation else 90)
            c.startPreview()
            previewing = true
        }
    }

    fun stopPreview() {
        val c = camera ?: return
        if (previewing) {
            // Frame delivery is cancelled before the preview stops. Both handlers are dropped so
            // that late callbacks send nothing.
            c.setOneShotPreviewCallback(null)
            c.stopPreview()
            previewHandler = null
            autoFocusHandler = null
            previewing = false
        }
    }

    /** The next preview frame goes to [handler] as message [what] (arg1, arg2: its width, height; obj: the bytes). */
    fun requestPreviewFrame(handler: Handler?, what: Int) {
        val c = camera ?: return
        if (previewing) {
            previewHandler = handler
            previewMessage = what
            c.setOneShotPreviewCallback(previewCallback)
        }
    }

    fun requestAutoFocus(handler: Handler, what: Int) {
        val c = camera ?: return
        if (previewing) {
            autoFocusHandler = handler
            autoFocusMessage = what
            try {
                c.autoFocus(autoFocusCallback)
            } catch (e: RuntimeException) {
                autoFocusHandler = null
            }
        }
    }

    fun enableTorch() = setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)

    fun disableTorch() = setFlashMode(Camera.Parameters.FLASH_MODE_OFF)

    private fun setFlashMode(mode: String) {
        val c = camera ?: return
        val parameters = c.parameters
        // The mode is applied when the camera lists it or gives no list at all. It is skipped only
        // when a list exists without it.
        if (parameters.supportedFlashModes?.contains(mode) != false) {
            parameters.flashMode = mode
            c.parameters = parameters
        }
    }

    /** The decoder's source over the frame area: frameWidth by frameHeight, centred in the [width] by [height] picture. */
    fun buildLuminanceSource(data: ByteArray, width: Int, height: Int): FrameLuminanceSource {
        // A size of 0 or one larger than the picture falls back to the whole picture. For a
        // 1920-wide picture and frameWidth 800, the crop starts at (1920 - 800) / 2 = 560.
        val w = frameWidth.takeIf { it in 1..width } ?: width
        val h = frameHeight.takeIf { it in 1..height } ?: height
        return FrameLuminanceSource(PlanarYUVLuminanceSource(data, width, height, (width - w) / 2, (height - h) / 2, w, h, false))
    }

    companion object {
        private const val AUTO_FOCUS_INTERVAL_MS = 1500L
        /**
         * Crop size in picture pixels, read by buildLuminanceSource; 0 means the full picture.
         */
        var frameWidth = 0
        var frameHeight = 0
        /** The preview's display orientation in degrees; below 0, portrait (90). */
        var frameRotation = -1
        private var instance: CameraManager? = null

        fun init(context: Context) {
            // The application context keeps the singleton from holding an activity. Later init
            // calls keep the first instance.
            if (instance == null) instance = CameraManager(context.applicationContext)
        }

        /**
         * Throws if init has not run.
         */
        fun get(): CameraManager = instance!!
    }
}
