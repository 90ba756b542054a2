/*
 * Drives a camera preview, decodes its frames with ZXing on a background thread and hands the
 * decoded text to subclasses through showResult. onBindingCreated sets up the reader and camera,
 * and onResume opens the camera at once or waits for the surface callback. startCamera then
 * creates a ScanHandler on the main thread, which starts a DecodeThread whose looper runs
 * DecodeHandler. Each preview frame goes to decodeFrame, which posts decode_succeeded or
 * decode_failed back to ScanHandler; a failure requests the next frame, and a success stops
 * requesting until restartScan. onPause stops that thread synchronously before closing the camera
 * driver.
 */
package com.ralvanix.core.view.frg

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.ralvanix.core.R
import com.ralvanix.core.view.BaseBindingFragment

import app.device.SoundVibrator

import app.scan.camera.CameraManager
import app.scan.camera.timer.InactivityTimer

import com.orhanobut.logger.Logger

import java.io.IOException
import java.util.Hashtable
import java.util.Vector
import java.util.concurrent.CountDownLatch

abstract class BaseScanFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {
    /**
     * Passed to CameraManager.frameRotation each time the camera starts, so subclasses override it
     * to change that value.
     */
    protected open val frameRotation: Int get() = -1
    private var inactivityTimer: InactivityTimer? = null
    /**
     * Null until startCamera succeeds and again after onPause. Handler() binds to the looper of
     * the thread that builds it, which is the main thread here.
     */
    private var scanHandler: ScanHandler? = null
    /**
     * Built once in initDecoder and afterwards used only by decodeFrame on the decode thread.
     */
    protected lateinit var multiFormatReader: MultiFormatReader

    protected abstract fun showResult(obj: String)

    /**
     * PREVIEW means frames and autofocus are being requested, SUCCESS means a result stopped the
     * requests, and DONE is set by quitSync.
     */
    enum class ScanState {
        PREVIEW,
        SUCCESS,
        DONE
    }

    override fun onResume() {
        super.onResume()
        val surfaceHolder = requireView().findViewById<SurfaceView>(R.id.capturePreview).holder
        // hasSurface is reset in onBindingCreated and kept current by surfaceCallback, so the
        // camera opens here only when the surface already exists.
        if (hasSurface) {
            startCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(surfaceCallback)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }

    /** One instance, which the holder keeps once however often the fragment resumes. */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            if (!hasSurface) {
                hasSurface = true
                startCamera(holder)
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            hasSurface = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    }

    override fun onPause() {
        super.onPause()
        // quitSync stops preview and joins the decode thread first, so no decode message arrives
        // after the queue is cleared and before the driver closes.
        scanHandler?.run {
            quitSync()
            removeCallbacksAndMessages(null)
        }
        scanHandler = null
        CameraManager.get().closeDriver()
    }


    protected open fun onTorchChanged(torchOn: Boolean) {}

    override fun onBindingCreated() {
        super.onBindingCreated()
        initDecoder()
        CameraManager.init(requireContext())
        hasSurface = false
        inactivityTimer = InactivityTimer(requireActivity())
    }

    /**
     * The hint list has 10 formats: four product codes, four more 1D codes, QR and Data Matrix.
     */
    private fun initDecoder() {
        multiFormatReader = MultiFormatReader()
        val hashtable = Hashtable<DecodeHintType, Any?>(2)
        var decodeFormats = Vector<BarcodeFormat?>()
        if (decodeFormats.isEmpty()) {
            decodeFormats = Vector()
            val PRODUCT_FORMATS = Vector<BarcodeFormat>(5)
            PRODUCT_FORMATS.add(BarcodeFormat.UPC_A)
            PRODUCT_FORMATS.add(BarcodeFormat.UPC_E)
            PRODUCT_FORMATS.add(BarcodeFormat.EAN_13)
            PRODUCT_FORMATS.add(BarcodeFormat.EAN_8)
            // Capacity 8 holds the four product formats plus the four further 1D formats.
            val ONE_D_FORMATS =
                Vector<BarcodeFormat>(PRODUCT_FORMATS.size + 4)
            ONE_D_FORMATS.addAll(PRODUCT_FORMATS)
            ONE_D_FORMATS.add(BarcodeFormat.CODE_39)
            ONE_D_FORMATS.add(BarcodeFormat.CODE_93)
            ONE_D_FORMATS.add(BarcodeFormat.CODE_128)
            ONE_D_FORMATS.add(BarcodeFormat.ITF)
            val QR_CODE_FORMATS = Vector<BarcodeFormat>(1)
            QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE)
            val DATAMATRIX_FORMATS = Vector<BarcodeFormat>(1)
            DATAMATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX)
            decodeFormats.addAll(ONE_D_FORMATS)
            decodeFormats.addAll(QR_CODE_FORMATS)
            decodeFormats.addAll(DATAMATRIX_FORMATS)
        }
        hashtable[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
        multiFormatReader.setHints(hashtable)
    }


    private var torchOff = true
    private var hasSurface = false
    /**
     * Returns the new torch state: starting from torchOff = true, the first call enables the torch
     * and returns true, and the next call returns false.
     */
    protected fun toggleTorch(): Boolean {
        if (torchOff) {
            torchOff = false
            CameraManager.get().enableTorch()
        } else {
            torchOff = true
            CameraManager.get().disableTorch()
        }

        return torchOff.not()
    }

    /** Asks for frames again after a result that leaves the scanner open. */
    protected fun restartScan() {
        scanHandler?.sendEmptyMessage(R.id.restart_preview)
    }

    private fun setFrameWidth(w: Int) {
        CameraManager.frameWidth = w
    }

    private fun setFrameHeight(h: Int) {
        CameraManager.frameHeight = h
    }

    /**
     * Errors from opening the driver are swallowed and no ScanHandler is created, so no frames are
     * decoded until a later resume succeeds.
     */
    private fun startCamera(surfaceHolder: SurfaceHolder) {
        val rootView = requireView()
        val container = rootView.findViewById<View>(R.id.container)
        val scanView = rootView.findViewById<FrameLayout>(R.id.viewScan)
        val ivScan = rootView.findViewById<View>(R.id.ivScan)

        startScanAnimation(ivScan)

        try {
            CameraManager.get().openDriver(surfaceHolder)
            val point = CameraManager.get().cameraResolution
            // Frames are rotated before decoding, so width uses the camera's y. With a 1920x1080
            // resolution, a 1080x1920 container and a 540x540 scan view, both values come out as
            // 540.
            val frameWidth = point.y * scanView.width / container.width
            val frameHeight = point.x * scanView.height / container.height
            setFrameWidth(frameWidth)
            setFrameHeight(frameHeight)
            CameraManager.frameRotation = frameRotation
        } catch (ioException: IOException) {
            return
        } catch (runtimeException: RuntimeException) {
            return
        }
        // Keeps a single handler, and so a single decode thread, while one is already running.
        if (this.scanHandler == null) {
            this.scanHandler = ScanHandler()
        }
    }

    /**
     * Runs on the main thread from ScanHandler. It resets the inactivity timer, beeps and
     * vibrates, then passes the text on.
     */
    open fun handleResult(rawResult: Result) {
        if (this.inactivityTimer != null)
            this.inactivityTimer!!.onActivity()
        val activity = requireActivity()
        val soundVibrator = SoundVibrator(activity, R.raw.beep)
        soundVibrator.playAndVibrate(true)
        showResult(rawResult.text)
    }

    /**
     * Runs on the decode thread. Each call ends by sending exactly one success or failure message
     * to scanHandler.
     */
    private fun decodeFrame(data: ByteArray, width: Int, height: Int) {
        var rawResult: Result? = null
        try {
            // A center average below 51 is reported as dark, on the main thread. A failure here is
            // only logged so decoding still runs.
            val dark = averageLuminance(data, width, height) < 51
            // The post runs onTorchChanged on the main thread; when scanHandler is null the check
            // is dropped.
            scanHandler?.post { onTorchChanged(dark) }
        } catch (e: Exception) {
            Logger.d("获取亮度值失败")
        }

        // Rotates the luma plane 90 degrees clockwise: pixel (row i, column j) moves to row j,
        // column height-1-i. With width 4 and height 2, pixel (0,0) lands at index 1. Bytes past
        // width*height stay zero.
        val rotatedData = ByteArray(data.size)
        for (i in 0 until height) {
            for (j in 0 until width)
                rotatedData[j * height + height - i - 1] = data[i * width + j]

        }
        // Width and height are swapped to match the rotated buffer.
        val luminanceSource = CameraManager.get()
            .buildLuminanceSource(rotatedData, height, width)
        try {
            rawResult = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(luminanceSource)))
        } catch (re: ReaderException) {
        } finally {
            // Reset runs after every attempt, hit or miss, so no reader state carries into the
            // next frame.
            multiFormatReader.reset()
        }
        if(rawResult !=null){
            Logger.d("解码结果(\$(end - start)ms):" + rawResult.toString())
            // The message carries the Result as obj and the luminance source's bitmap under
            // "barcode_bitmap".
            val sendMessage = Message.obtain(scanHandler, R.id.decode_succeeded, rawResult)
            val bundle = Bundle()
            bundle.putParcelable("barcode_bitmap", luminanceSource.bitmap)
            sendMessage.data = bundle
            sendMessage.sendToTarget()
        }else{
            Message.obtain(this.scanHandler, R.id.decode_failed).sendToTarget()
        }

    }

    /**
     * Returns the integer mean of the sampled bytes read as unsigned 0..255, or 0 when no sample
     * was taken.
     */
    private fun averageLuminance(data: ByteArray, width: Int, height: Int): Int {
        // 取中心区域像素的平均亮度
        var sum = 0
        var count = 0
        var gap = 5;
        // For a 640x480 frame this samples the luma of rows 235..245 and columns 315..325, which
        // is 121 samples.
        var rowStart = if (height > gap * 2) height / 2 - gap else 0
        // Both end bounds are inclusive, so a large frame gives an 11x11 window.
        var rowEnd = if (height < gap * 2) height else rowStart + gap * 2
        var colStart = if (width > gap * 2) width / 2 - gap else 0
        val colEnd = if (width >= gap * 2) colStart + gap * 2 else width

        if (rowStart <= rowEnd)
            for (row in rowStart..rowEnd) {
                if (colStart <= colEnd) {
                    var col = colStart
                    while (col <= colEnd) {
                        count++
                        sum += data[row * width + col].toInt() and 0xff
                        col++
                    }
                }
            }
        return if (count > 0)
            sum / count
        else
            0
    }

    protected fun startScanAnimation(view: View) {
        // Scales only Y from 0 to full height, restarting every 1200 ms, so the view sweeps down
        // endlessly.
        val scaleAnimation = ScaleAnimation(1f, 1f, 0f, 1f)
        scaleAnimation.repeatCount = ScaleAnimation.INFINITE
        scaleAnimation.repeatMode = ScaleAnimation.RESTART
        scaleAnimation.interpolator = LinearInterpolator()
        scaleAnimation.duration = 1200L
        view.startAnimation(scaleAnimation)
    }

    /**
     * Built inside DecodeThread.run, so it handles messages on the decode thread. The quit message
     * ends Looper.loop, which lets the thread finish and quitSync's join return.
     */
    private inner class DecodeHandler : Handler() {
        override fun handleMessage(message: Message) {
            when (message.what) {
                R.id.decode -> decodeFrame(message.obj as ByteArray, message.arg1, message.arg2)
                R.id.quit -> Looper.myLooper()!!.quit()
            }
        }
    }

    private inner class ScanHandler : Handler() {
        private var decodeThread: DecodeThread
        /**
         * Starting at SUCCESS lets the first restartPreview pass its check and request the first
         * frame.
         */
        private var state: ScanState = ScanState.SUCCESS

        init {
            decodeThread = DecodeThread()
            decodeThread.start()
            CameraManager.get().startPreview()
            restartPreview()
        }

        /**
         * Acts only in SUCCESS, so a restart_preview sent while frames are already requested does
         * not issue a second request.
         */
        private fun restartPreview() {
            if (this.state == ScanState.SUCCESS) {
                state = ScanState.PREVIEW
                CameraManager.get().requestPreviewFrame(this.decodeThread.handler,
                    R.id.decode)
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus)
            }
        }

        override fun handleMessage(message: Message) {
            when (message.what) {
                R.id.auto_focus -> {
                    // Autofocus keeps re-requesting itself only while PREVIEW, so a result or
                    // quitSync ends the cycle.
                    if (this.state == ScanState.PREVIEW)
                        CameraManager.get().requestAutoFocus(this, R.id.auto_focus)
                }
                R.id.restart_preview -> this.restartPreview()
                R.id.decode_succeeded -> {
                    // SUCCESS stops frame requests until restartScan sends restart_preview.
                    state = ScanState.SUCCESS
                    handleResult(message.obj as Result)
                }
                R.id.decode_failed -> {
                    state = ScanState.PREVIEW
                    CameraManager.get().requestPreviewFrame(this.decodeThread.handler,
                        R.id.decode)
                }
            }
        }

        /**
         * DONE ends the autofocus cycle. The quit message stops the decode looper, join waits for
         * it, and the queued result, frame and focus messages are then dropped so none reaches
         * handleResult after pause.
         */
        fun quitSync() {
            state = ScanState.DONE
            decodeThread.interrupt()
            CameraManager.get().stopPreview()
            Message.obtain(decodeThread.handler, R.id.quit).sendToTarget()
            try {
                decodeThread.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                removeMessages(R.id.decode_succeeded)
                removeMessages(R.id.decode_failed)
                removeMessages(R.id.decode)
                removeMessages(R.id.auto_focus)
            }
        }

    }

    private inner class DecodeThread : Thread() {
        private val handlerReady = CountDownLatch(1)
        private var decodeHandler: Handler? = null
        /**
         * Blocks until run has created the handler. If the wait is interrupted it returns whatever
         * is set, possibly null.
         */
        val handler: Handler?
            get() {
                try {
                    handlerReady.await()
                } catch (e: InterruptedException) {
                }
                return decodeHandler
            }

        override fun run() {
            Looper.prepare()
            decodeHandler = DecodeHandler()
            // Counting down only after decodeHandler is assigned keeps waiters from seeing a null
            // handler.
            handlerReady.countDown()
            Looper.loop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this.inactivityTimer != null)
            // The timer lives from onBindingCreated to here, across pause and resume cycles.
            inactivityTimer!!.shutdown()
    }

    private var viewCache: HashMap<Any, Any>? = null
    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
