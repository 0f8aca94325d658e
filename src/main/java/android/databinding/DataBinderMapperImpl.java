package android.databinding;

/** The app's root mapper, which DataBindingUtil asks: it holds the app's own layouts' mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new pt.zaltetro.guessup.DataBinderMapperImpl());
    }
}
