/*
 * Closes the receiver and discards any IOException, while other exception types still propagate.
 */
package app.device

import java.io.Closeable
import java.io.IOException

// 所有Closeable类型加这一方法安全关闭
fun Closeable.safeClose() {
    try {
        close()
    } catch (e: IOException) {
    }
}
