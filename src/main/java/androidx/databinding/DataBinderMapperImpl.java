package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates, which the data-binding compiler would generate: it reaches the app's
 * hand-written mapper and, through its dependencies, the adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.binding.AppDataBinderMapper());
    }
}
