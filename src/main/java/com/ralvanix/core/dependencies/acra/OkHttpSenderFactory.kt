/*
 * A ReportSenderFactory that ACRA calls to get its report sender; each create call returns a new
 * LoggingReportSender built from the given configuration.
 */
package com.ralvanix.core.dependencies.acra

import android.content.Context
import app.report.LoggingReportSender
import org.acra.config.CoreConfiguration
import org.acra.sender.ReportSender
import org.acra.sender.ReportSenderFactory

/**
 * 日志上传
 */
class OkHttpSenderFactory : ReportSenderFactory {

    override fun create(context: Context, config: CoreConfiguration): ReportSender {
        return LoggingReportSender(config)
    }

}
