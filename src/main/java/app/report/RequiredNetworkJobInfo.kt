/*
 * Extends ACRA's default sender scheduler so the job that sends crash reports also waits for
 * network connectivity, on top of what the superclass configures.
 */
package app.report

import android.app.job.JobInfo
import android.content.Context
import android.os.Build
import org.acra.config.CoreConfiguration
import org.acra.scheduler.DefaultSenderScheduler

class RequiredNetworkJobInfo(context: Context, config: CoreConfiguration) : DefaultSenderScheduler(context,config) {

    override fun configureJob(builder: JobInfo.Builder) {
        super.configureJob(builder)
        // NETWORK_TYPE_ANY holds the job until any network is connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }
    }
}
