package app.device

import java.util.Locale

object FormatUtils {

    /**
     * A size already in MB, with two decimals, e.g. 1.5f gives "1.50".
     */
    fun formatSize(size: Float): String = String.format(Locale.US, "%.2f", size)
}
