// Stand-in for the data-binding library's own mapper; it depends on no other module.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
