package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads (the data-binding compiler generates it): the
 * app's own mapper, which brings in the base adapters' one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app module's own generated mapper, so its layouts can be resolved to their
    // binding classes.
    addMapper(new com.dravonex.light.DataBinderMapperImpl());
  }
}
