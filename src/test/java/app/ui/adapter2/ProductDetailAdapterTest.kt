/*
 * Drives ProductDetailAdapter as a RecyclerView would, creating and binding holders by position
 * inside a Robolectric activity, then reads the bound views back through each holder's binding.
 * One test feeds three ParamsInfo rows, one per tempType, and follows the attachment row into its
 * nested ParamsTypeAdapter. The other sets a header and a footer layout and checks how they shift
 * item positions and how many columns they take in a two-column grid.
 */
package app.ui.adapter2

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AbstractListBinding
import app.binding2.AbstractLogoNameBinding
import app.binding2.AbstractNameValueBinding
import app.binding2.TwoTextBinding
import app.ui.adapter.holder.ParamsAttachViewHolder
import app.ui.adapter.holder.ParamsMultiViewHolder
import app.ui.adapter.holder.ParamsSingleViewHolder
import app.ui.adapter.holder.ParamsTypeViewHolder
import app.ui.adapter.HeaderFooterAdapter.Companion.FOOTER_VIEW
import app.ui.adapter.HeaderFooterAdapter.Companion.HEADER_VIEW
import app.ui.viewholder.BaseViewHolder
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.PARAMS_ATTACH
import com.ralvanix.icbc.model.bean.ParamsInfo
import com.ralvanix.icbc.model.bean.ParamsTypeInfo
import com.ralvanix.icbc.model.bean.TEMP_ATTACH
import com.ralvanix.icbc.model.bean.TEMP_MULTI_WORDS
import com.ralvanix.icbc.model.bean.TEMP_SINGLE_WORDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each parameter row gets the holder and layout of its tempType, bound with its texts. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailAdapterTest {

    /**
     * Mirrors what RecyclerView does for one position: it asks the adapter for that position's
     * view type, creates a holder of that type under parent, then binds it. It is generic over T,
     * so the same helper serves the outer adapter and the attachment row's ParamsTypeAdapter.
     */
    private fun <T> bindAt(adapter: RecyclerView.Adapter<BaseViewHolder<T>>, parent: RecyclerView, position: Int) =
        adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }

    @Test
    fun rowsBindByTempType() {
        // AppTheme is set before setup runs onCreate, so the row layouts inflate with the app's
        // theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The parent gets a layout manager, as an attached list would; holders are created against
        // it but are never laid out.
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = ProductDetailAdapter()
        // Row order fixes the positions used below: 0 is single words, 1 is multi words, 2 is the
        // attachment.
        adapter.setItems(arrayListOf(
            ParamsInfo("Origin", arrayOf(ParamsTypeInfo(name = "Hangzhou")), tempType = TEMP_SINGLE_WORDS),
            ParamsInfo("Notes", arrayOf(ParamsTypeInfo(name = "a"), ParamsTypeInfo(name = "b")), tempType = TEMP_MULTI_WORDS),
            ParamsInfo("Files", arrayOf(ParamsTypeInfo(PARAMS_ATTACH, "http://127.0.0.1/manual.pdf", "manual.pdf")), tempType = TEMP_ATTACH)))

        val single = bindAt(adapter, parent, 0)
        assertTrue(single is ParamsSingleViewHolder)
        val two = single.getBinding<TwoTextBinding>()
        // The name comes back with a colon appended ("Origin" becomes "Origin:"), so the holder
        // formats the label rather than showing the raw name.
        assertEquals(listOf("Origin:", "Hangzhou"), listOf(two.tvName, two.tvValue).map(TextView::getText).map(CharSequence::toString))

        val multi = bindAt(adapter, parent, 1)
        assertTrue(multi is ParamsMultiViewHolder)
        val nameValue = multi.getBinding<AbstractNameValueBinding>()
        // The two values "a" and "b" are expected joined by a newline in a single text view.
        assertEquals(listOf("Notes:", "a\nb"), listOf(nameValue.nameView, nameValue.valueView).map(TextView::getText).map(CharSequence::toString))

        val attach = bindAt(adapter, parent, 2)
        assertTrue(attach is ParamsAttachViewHolder)
        val list = attach.getBinding<AbstractListBinding>()
        assertEquals("Files:", list.nameTextView.text.toString())
        // The attachment row holds its own RecyclerView whose adapter is a ParamsTypeAdapter;
        // binding its position 0 gives the holder for the one file, which shows the
        // ParamsTypeInfo's name and not its URL.
        val file = bindAt(list.recyclerView.adapter as ParamsTypeAdapter, list.recyclerView, 0)
        assertTrue(file is ParamsTypeViewHolder)
        assertEquals("manual.pdf", file.getBinding<AbstractLogoNameBinding>().nameView.text.toString())
    }

    @Test
    fun headerAndFooterTakeASlotAndAWholeGridRowEach() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = ProductDetailAdapter().apply {
            headerLayout = LinearLayout(activity).apply { addView(TextView(activity)) }
            footerLayout = LinearLayout(activity).apply { addView(TextView(activity)) }
            setItems(arrayListOf("Origin", "Notes").mapTo(ArrayList()) { ParamsInfo(it, null, tempType = TEMP_SINGLE_WORDS).apply { isSingleLine = false } })
        }
        val grid = GridLayoutManager(activity, 2)
        RecyclerView(activity).apply { layoutManager = grid }.adapter = adapter
        // Two rows plus a header and a footer give 4: the header at 0, the rows at 1 and 2, the
        // footer at 3.
        assertEquals(4, adapter.itemCount)
        assertEquals(listOf(HEADER_VIEW, FOOTER_VIEW), listOf(adapter.getItemViewType(0), adapter.getItemViewType(3)))
        // With 2 columns, the header and footer take span 2 (a whole row) and each row takes 1, so
        // the two rows share one grid row.
        assertEquals(listOf(2, 1, 1, 2), (0..3).map { grid.spanSizeLookup.getSpanSize(it) })
    }
}
