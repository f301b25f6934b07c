package androidx.databinding;

/** The app's data-binding mappers, as the data-binding compiler writes this class. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galrerel.cherokee.index.citizen.co.za.DataBinderMapperImpl());
  }
}
