/*
 * Registers the app's generated binder mapper, so its layouts resolve through the merged mapper.
 */
package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates; it registers the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new org.obrobex.tooltrim.AppBinderMapper());
    }
}
