package crash.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Folders of the crash event store: reports (primary, secondary and nominal) and sessions, one
 * folder per session.
 */
public final class FileStore {
    public final File reportsDir;
    public final File primaryReportsDir;
    public final File secondaryReportsDir;
    public final File nominalReportsDir;
    public final File sessionsDir;

    public FileStore(File root) {
        reportsDir = new File(root, "reports");
        primaryReportsDir = new File(reportsDir, "primary");
        secondaryReportsDir = new File(reportsDir, "secondary");
        nominalReportsDir = new File(reportsDir, "nominal");
        sessionsDir = new File(root, "sessions");
    }

    public File getSessionFile(String sessionId, String fileName) {
        File sessionDir = new File(sessionsDir, sessionId);
        sessionDir.mkdirs();
        return new File(sessionDir, fileName);
    }

    /** A listing as a list; null (a missing folder) gives an empty one. */
    public static List<File> safeArrayToList(File[] files) {
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    public static void recursiveDelete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child);
            }
        }
        file.delete();
    }
}
