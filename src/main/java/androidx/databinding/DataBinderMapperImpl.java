/*
 * Registers the app's own mapper, so data-binding lookups reach
 * com.seldedex.ma2.DataBinderMapperImpl through the merged mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it hands each data-binding layout to the app's
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.seldedex.ma2.DataBinderMapperImpl());
  }
}
