/*
 * Registers the modules' data-binding mappers, which DataBindingUtil then asks for layout
 * bindings.
 */
package androidx.databinding;

/**
 * The app's data-binding mapper, as the data-binding compiler generates it: DataBindingUtil asks it
 * for the binding of an inflated layout. It holds the mappers of the modules with bindings, the
 * Carbon rows' CarbonDataBinderMapper (which brings the base adapters' mapper along).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // This is the only module mapper added here.
        addMapper(new app.databinding.CarbonDataBinderMapper());
    }
}
