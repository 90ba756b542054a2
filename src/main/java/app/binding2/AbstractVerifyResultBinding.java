/*
 * Declares the seven inputs of the verification result view as public fields with abstract
 * setters: three strings, the result bean, two flags and an amount. VerifyResultBinding implements
 * the setters to mark dirty bits and schedule a rebind. Writing a field directly skips that
 * marking, so the views would not refresh.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.math.BigDecimal;

public abstract class AbstractVerifyResultBinding extends ViewDataBinding {

    public String name;

    public String value;

    public String classifyText;

    public com.ralvanix.icbc.model.bean.VerifyResult verifyResult;

    public Boolean showDetail;

    public Boolean checked;

    public BigDecimal amount;

    public abstract void setName(String name);

    public abstract void setValue(String value);

    public abstract void setClassifyText(String classifyText);

    public abstract void setVerifyResult(com.ralvanix.icbc.model.bean.VerifyResult verifyResult);

    public abstract void setShowDetail(Boolean showDetail);

    public abstract void setChecked(Boolean checked);

    public abstract void setAmount(BigDecimal amount);

    public AbstractVerifyResultBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
