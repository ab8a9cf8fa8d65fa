package androidx.databinding;

/**
 * The root mapper the data binding compiler writes into an app (DataBindingUtil creates it by this name): it adds the
 * application module's mapper, which brings in the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorvaria.cleaner.cyclonespeed.DataBinderMapperImpl());
    }
}
