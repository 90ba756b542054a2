package com.ralvanix.core.dependencies.acra

import android.content.Context
import android.content.Intent
import android.os.Build
import app.report.RequiredNetworkJobInfo
import org.acra.config.CoreConfiguration
import org.acra.scheduler.SenderScheduler
import org.acra.scheduler.SenderSchedulerFactory
import org.acra.sender.JobSenderService

class OkHttpSenderSchedulerFactory : SenderSchedulerFactory {
    override fun create(context: Context, config: CoreConfiguration): SenderScheduler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.startService(Intent(context, JobSenderService::class.java))
        }
        return RequiredNetworkJobInfo(context, config)
    }
}
