// Stand-in for the data-binding library's mapper base class.
package androidx.databinding;

import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers of the modules this one depends on. */
    public abstract List<DataBinderMapper> collectDependencies();
}
