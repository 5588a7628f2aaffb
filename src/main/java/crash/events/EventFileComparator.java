/*
 * Sorts files by name with String.compareTo, so the order goes by character code: event10 comes
 * before event2.
 */
package crash.events;

import java.io.File;
import java.util.Comparator;

/** Orders report files by name. */
public final class EventFileComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        return file1.getName().compareTo(file2.getName());
    }
}
