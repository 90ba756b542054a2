package app.report

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger
import org.acra.ACRA
import org.acra.config.CoreConfigurationBuilder
import org.acra.data.StringFormat
import org.acra.sender.SendingConductor
import org.acra.util.BundleWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A crash report that ACRA builds is scheduled as RequiredNetworkJobInfo's job, which hands it to LoggingReportSender. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler)
        Logger.clearLogAdapters()
    }

    @Test
    fun reportReachesLoggingSenderThroughNetworkJob() {
        val app = RuntimeEnvironment.getApplication()
        val logged = mutableListOf<String>()
        Logger.addLogAdapter(object : LogAdapter {
            override fun isLoggable(priority: Int, tag: String?) = true
            override fun log(priority: Int, tag: String?, message: String) { logged += message }
        })
        val config = CoreConfigurationBuilder(app).setReportFormat(StringFormat.JSON)
        ACRA.init(app, config)
        // ACRA's sender is a job service, which runs as a job and is never started as a plain service.
        assertNull(shadowOf(app).nextStartedService)

        ACRA.getErrorReporter().handleSilentException(IllegalStateException("scan failed"))

        val job = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs.single()
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.networkType)
        // What ACRA's JobSenderService runs when the job starts
        SendingConductor(app, config.build()).sendReports(false, BundleWrapper.wrap(job.extras))
        assertTrue(logged.joinToString("\n"), logged.any { it.contains("处理异常信息") && it.contains("scan failed") })
    }
}
