package app.report

import android.app.job.JobInfo
import android.content.Context
import android.os.Build
import org.acra.config.CoreConfiguration

class RequiredNetworkJobInfo(context: Context, config: CoreConfiguration) : k.a.q.a(context,config) {

    override fun a(builder: JobInfo.Builder?) {
        super.a(builder)
        // NETWORK_TYPE_ANY holds the job until any network is connected; a null builder is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder?.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }
    }
}
