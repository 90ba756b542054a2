package app.report

import android.content.Context
import com.orhanobut.logger.Logger
import org.acra.config.CoreConfiguration
import org.acra.data.CrashReportData
import org.acra.sender.ReportSender

class LoggingReportSender(config: CoreConfiguration) : ReportSender {

    /**
     * Passes the report text, with a prefix, to Logger.d; nothing else is done.
     */
    override fun send(context: Context, errorContent: CrashReportData) {
        Logger.d("处理异常信息：${errorContent.toJSON()}")
    }

    override fun requiresForeground(): Boolean {
        return false
    }
}
