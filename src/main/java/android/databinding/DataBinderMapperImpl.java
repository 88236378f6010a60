package android.databinding;

/**
 * The app's mapper, which DataBindingUtil asks for every layout: the practice module's mapper and,
 * through its collectDependencies, the mappers of the modules it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the practice module's mapper is added here; every other module's mapper is reached
    // through its collectDependencies.
    addMapper(new com.eldero.dictionary.dictionary_example.DataBinderMapperImpl());
  }
}
