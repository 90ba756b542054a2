package app.binding;

/**
 * Variable ids of the bindings in app.binding2, as their setters pass them to notifyPropertyChanged.
 * The include bindings reuse the ids of the frg_verify variables they receive.
 */
public class BR {
    public static final int _all = 0;
    public static final int title = 1, name = 1;
    public static final int subtitle = 2, classifyText = 2;
    public static final int clickListener = 3;
    public static final int viewModel = 4;
    public static final int goodsInfo = 5;
    public static final int enabled = 6, hasError = 6;
    public static final int visible = 7, showDetail = 7;
    public static final int status = 8;
    public static final int amount = 9;
    public static final int count = 10, progress = 10;
    public static final int verifyResult = 11;
    public static final int selected = 12, checked = 12;
    public static final int hint = 13, value = 13;
}
