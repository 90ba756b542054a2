package com.ralvanix.core.dependencies.acra

import android.content.Context
import android.os.Build
import app.report.RequiredNetworkJobInfo
import org.acra.config.CoreConfiguration
import org.acra.scheduler.SenderScheduler
import org.acra.scheduler.SenderSchedulerFactory

class OkHttpSenderSchedulerFactory : SenderSchedulerFactory {
    override fun create(context: Context, config: CoreConfiguration): SenderScheduler {
        val scheduler = RequiredNetworkJobInfo(context, config)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // JobSenderService is a job service, so it runs as a scheduled job, not a started service.
            scheduler.scheduleReportSending(false)
        }
        return scheduler
    }
}
