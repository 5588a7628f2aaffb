/*
 * Sorts files by last-modified time, oldest first; a missing file reports 0 and so sorts before
 * every existing one.
 */
package crash.events;

import java.io.File;
import java.util.Comparator;

/** Orders files oldest first. */
public final class DefaultFileComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        return Long.compare(file1.lastModified(), file2.lastModified());
    }
}
