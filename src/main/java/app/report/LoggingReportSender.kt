package app.report

import android.content.Context
import d.e.b.g_2
import k.a.i.c_2
import k.a.r.h_2
import org.acra.config.CoreConfiguration

class LoggingReportSender(config: CoreConfiguration) : h_2 {

    /**
     * Passes the report text, with a prefix, to g_2.a; nothing else is done.
     */
    override fun a(context: Context, errorContent: c_2) {
        g_2.a("处理异常信息：${errorContent.a()}")
    }

    override fun a(): Boolean {
        return false
    }
}
