/*
 * Orders files by the first prefixLength characters of their names, ignoring any priority suffix
 * after them; shorter names make substring throw.
 */
package crash.events;

import java.io.File;
import java.util.Comparator;

public final class FilePrefixComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        final String substr1 = file1.getName().substring(0, SessionEventStore.prefixLength);
        final String substr2 = file2.getName().substring(0, SessionEventStore.prefixLength);
        return substr1.compareTo(substr2);
    }
}
