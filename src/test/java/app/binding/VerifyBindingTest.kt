package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding2.ItemVerifyBindingImpl
import app.binding2.VerifyBinding
import app.binding2.VerifyBindingImpl
import app.binding2.VerifyResultBinding
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.VerifyLevel
import com.ralvanix.icbc.model.bean.VerifyResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The frg_verify layout is bound through the mapper, and the verify screen's variables reach its two includes. */
@RunWith(RobolectricTestRunner::class)
class VerifyBindingTest {

    @Test
    fun progressThenResultShowInTheIncludedViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val binding = DataBindingUtil.inflate<VerifyBinding>(LayoutInflater.from(activity), R.layout.frg_verify, null, false)
        assertTrue(binding is VerifyBindingImpl)
        val item = binding.itemVerify as ItemVerifyBindingImpl
        val result = binding.itemVerifyResult as VerifyResultBinding

        // While the upload runs: the title and progress show, the result is hidden.
        binding.setHint("Tea")
        binding.setAmount(BigDecimal.ZERO)
        binding.setEnabled(false)
        binding.setVisible(true)
        binding.setCount(40)
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.verify), item.titleText.text.toString())
        assertEquals(40, item.progressBar.progress)
        assertEquals(View.GONE, result.resultView.visibility)

        // A result: score, class and level bars show, the progress is gone.
        val levels = arrayOf(VerifyLevel(60, "Low", "#C62828", "0"), VerifyLevel(100, "High", "#2E7D32", "1"))
        binding.setAmount(BigDecimal(87))
        binding.setVisible(false)
        binding.setVerifyResult(VerifyResult(87, "Tea", "Leaves", levels, "Green tea"))
        binding.setTitle("Green tea")
        binding.setSubtitle("Leaves")
        binding.setSelected(true)
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.verify_result, "Green tea", "Tea", "87"), result.resultView.text.toString())
        assertEquals(activity.getString(R.string.true_classify, "Green tea", "Leaves"), result.classifyView.text.toString())
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(result.resultView.visibility, result.classifyView.visibility, item.progressBar.visibility))
        assertEquals(listOf("", "High"), (0..1).map { (result.levelContainer.getChildAt(it) as TextView).text.toString() })

        // A failed call: the retry text shows.
        binding.setEnabled(true)
        binding.setVisible(true)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, item.statusText.visibility)
        assertTrue(item.statusText.text.toString().endsWith(activity.getString(R.string.retry_camera)))
    }
}
