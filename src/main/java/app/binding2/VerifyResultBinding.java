/*
 * Binds the verification result layout. Each setter stores its value, ORs a bit into dirtyFlags
 * and requests a rebind. executeBindings() then snapshots and clears those bits, recomputes only
 * the texts and visibilities whose inputs changed, and applies them to five views. showDetail and
 * checked decide visibility; name, value, amount and classifyText are formatted through string
 * resources; and verifyResult's levels are handed to VerifyLevelBuilder.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.BR;

import app.ui.verify.VerifyLevelBuilder;

import com.ralvanix.icbc.R;
import com.ralvanix.icbc.model.bean.VerifyLevel;
import com.ralvanix.icbc.model.bean.VerifyResult;

import java.math.BigDecimal;

public class VerifyResultBinding extends AbstractVerifyResultBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; all five views come from tagged slots 0–4.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView levelView;
    public final TextView questionView;
    public final LinearLayout levelContainer;
    public final TextView resultView;
    public final TextView classifyView;

    public VerifyResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // 5 is the slot count, matching the five views read from indexes 0–4.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    /**
     * roots[0] becomes the superclass root, while the whole array goes to setRootTag(roots).
     */
    public VerifyResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            );
        // Each view's tag is cleared once mapBindings has used it to fill the slot.
        this.levelView = (TextView) bindings[0];
        this.levelView.setTag(null);
        this.questionView = (TextView) bindings[1];
        this.questionView.setTag(null);
        this.levelContainer = (LinearLayout) bindings[2];
        this.levelContainer.setTag(null);
        this.resultView = (TextView) bindings[3];
        this.resultView.setTag(null);
        this.classifyView = (TextView) bindings[4];
        this.classifyView.setTag(null);
        setRootTag(roots);
        // Sets flag 7, so the first executeBindings() fills every view.
        invalidateAll();
    }

    @Override
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            // Bit 1 is in masks 0x86, 0xc6 and 0x8a, because name feeds the question, result and
            // classify texts.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers, then requests a rebind; the views change only when executeBindings()
        // runs.
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setClassifyText(String classifyText) {
        this.classifyText = classifyText;
        synchronized (this) {
            // Bit 3 only appears in mask 0x8a, so a new classifyText re-formats just the classify
            // text.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.classifyText);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // Bit 0 is only in mask 0xa1: it affects classifyView's visibility alone, and only
            // while showDetail unboxes to false.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setVerifyResult(VerifyResult verifyResult) {
        this.verifyResult = verifyResult;
        synchronized (this) {
            // Bit 4 is in mask 0x90, which repopulates levelContainer from verifyResult's levels.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.verifyResult);
        super.requestRebind();
    }

    @Override
    public void setShowDetail(Boolean showDetail) {
        this.showDetail = showDetail;
        synchronized (this) {
            // Bit 5 is in masks 0xa0 and 0xa1, covering the four detail views' visibility and
            // classifyView's visibility.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showDetail);
        super.requestRebind();
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        synchronized (this) {
            // Bit 2 is in the same masks as name except 0x8a, so a value change re-formats the
            // question and result texts but not the classify text.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        synchronized (this) {
            // Bit 6 is only in 0xc6, so an amount change re-formats the result text alone.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.amount);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long __dataBindingDirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter running during the bind sets bits
            // for the next pass instead of losing them.
            __dataBindingDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // localize variables for thread safety
        Boolean checked = this.checked;
        String name = this.name;
        String value = this.value;
        String classifyText = this.classifyText;
        VerifyResult verifyResult = this.verifyResult;
        Boolean showDetail = this.showDetail;
        BigDecimal amount = this.amount;
        String questionText;
        String resultText;
        // 0xc6 covers name, value, amount and flag 7, which are all inputs to the result text.
        if ((__dataBindingDirtyFlags & 0xc6L) != 0) {
            // For an amount-only change the question text stays null, but questionView is not
            // written either, because its setText uses the same 0x86 mask.
            questionText = (__dataBindingDirtyFlags & 0x86L) != 0
                    ? questionView.getResources().getString(R.string.verify_result_question, name, value)
                    : null;
            BigDecimal amountStripTrailingZeros;
            if (amount != null) {
                // Stripping and then calling toPlainString turns 12.500 into "12.5" and 100 into
                // "100", rather than the "1E+2" that toString gives for the stripped value.
                amountStripTrailingZeros = amount.stripTrailingZeros();
            } else {
                amountStripTrailingZeros = null;
            }
            String amountStripTrailingZerosToPlainString =
                    amountStripTrailingZeros != null ? amountStripTrailingZeros.toPlainString() : null;
            // A null amount is passed to the format arguments as null rather than being left out.
            resultText = resultView.getResources().getString(R.string.verify_result, name, value,
                    amountStripTrailingZerosToPlainString);
        } else {
            resultText = null;
            questionText = null;
        }
        String classifyViewText = (__dataBindingDirtyFlags & 0x8aL) != 0
                ? classifyView.getResources().getString(R.string.true_classify, name, classifyText)
                : null;
        // A null verifyResult yields a null level array, which is still passed to
        // VerifyLevelBuilder.populate.
        VerifyLevel[] verifyResultLevel = (__dataBindingDirtyFlags & 0x90L) != 0 && verifyResult != null
                ? verifyResult.getLevel()
                : null;
        boolean showDetailValue;
        int detailVisibility;
        if ((__dataBindingDirtyFlags & 0xa1L) != 0) {
            // safeUnbox turns a null showDetail into false, so an unset flag behaves like false.
            showDetailValue = ViewDataBinding.safeUnbox(showDetail);
            if ((__dataBindingDirtyFlags & 0xa0L) != 0) {
                __dataBindingDirtyFlags |= showDetailValue ? 512L : 256L;
            }
            // 0x1000 records that showDetail is false; only that bit lets checked be consulted
            // below.
            if ((__dataBindingDirtyFlags & 0xa1L) != 0) {
                if (showDetailValue) {
                    __dataBindingDirtyFlags |= 0x2000L;
                } else {
                    __dataBindingDirtyFlags |= 0x1000L;
                }
            }
            if ((__dataBindingDirtyFlags & 0xa0L) != 0) {
                // A true showDetail hides the detail views; otherwise they are visible.
                detailVisibility = showDetailValue ? View.GONE : View.VISIBLE;
            } else {
                // This 0 is never applied, because the detail views are written only under mask
                // 0xa0.
                detailVisibility = 0;
            }
        } else {
            detailVisibility = 0;
            showDetailValue = false;
        }
        // Example: setChecked(true) with showDetail null gives flags 0x1; mask 0xa1 matches,
        // showDetail unboxes to false, 0x1000 is set, and checkedVisibility becomes VISIBLE.
        long checkedDirtyFlags = __dataBindingDirtyFlags & 0x1000L;
        int checkedVisibility;
        if (checkedDirtyFlags != 0) {
            boolean checkedValue = ViewDataBinding.safeUnbox(checked);
            if (checkedDirtyFlags != 0) {
                __dataBindingDirtyFlags |= checkedValue ? 2048L : 1024L;
            }
            if (!checkedValue) {
                checkedVisibility = View.GONE;
            } else {
                checkedVisibility = View.VISIBLE;
            }
        } else {
            checkedVisibility = 0;
        }
        long classifyVisibilityDirtyFlags = 0xa1L & __dataBindingDirtyFlags;
        // If showDetail is true the result is GONE whatever checked is. If it is false, a null or
        // false checked gives GONE and a true checked gives VISIBLE.
        int classifyVisibility = classifyVisibilityDirtyFlags != 0 ? showDetailValue ? View.GONE : checkedVisibility : 0;

        // Only showDetail or flag 7 rewrites the detail views' visibility; a checked-only change
        // leaves them as they are.
        if ((__dataBindingDirtyFlags & 0xa0L) != 0) {
            this.levelView.setVisibility(detailVisibility);
            this.questionView.setVisibility(detailVisibility);
            this.levelContainer.setVisibility(detailVisibility);
            this.resultView.setVisibility(detailVisibility);
        }
        if ((__dataBindingDirtyFlags & 0x86L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionView, questionText);
        }
        if ((0x90L & __dataBindingDirtyFlags) != 0) {
            // Rebuilding the level rows is left to VerifyLevelBuilder, which receives the
            // container and the level array, possibly null.
            VerifyLevelBuilder.populate(this.levelContainer, verifyResultLevel);
        }
        if ((0xc6L & __dataBindingDirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultView, resultText);
        }
        if (classifyVisibilityDirtyFlags != 0) {
            this.classifyView.setVisibility(classifyVisibility);
        }
        if ((__dataBindingDirtyFlags & 0x8aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.classifyView, classifyViewText);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll() then replaces it with 128.
     */
    public long dirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is flag 7, which every mask above includes, so the next executeBindings() recomputes every
            // view.
            dirtyFlags = 128;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): name
        flag 2 (0x4L): value
        flag 3 (0x8L): classifyText
        flag 4 (0x10L): verifyResult
        flag 5 (0x20L): showDetail
        flag 6 (0x40L): amount
        flag 7 (0x80L): all
    */

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes each BR id to its setter, so setVariable gets the same dirty-bit and rebind
        // behaviour. A value of the wrong type throws ClassCastException from the cast, and
        // unknown ids return false.
        switch (variableId) {
            case BR.name: setName((String) variable); return true;
            case BR.classifyText: setClassifyText((String) variable); return true;
            case BR.showDetail: setShowDetail((Boolean) variable); return true;
            case BR.amount: setAmount((BigDecimal) variable); return true;
            case BR.verifyResult: setVerifyResult((VerifyResult) variable); return true;
            case BR.checked: setChecked((Boolean) variable); return true;
            case BR.value: setValue((String) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so field changes
        // never trigger a rebind.
        return false;
    }
}
