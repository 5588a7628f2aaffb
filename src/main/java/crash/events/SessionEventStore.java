/*
 * Persists each session event as its own UTF-8 JSON file and caps how many a session keeps.
 * writeEvent serializes the event, names the file from one counter shared by every session of this
 * instance, writes it, then deletes the lowest-numbered files until at most maxEvents remain.
 * listAllFiles merges report files from three directories in a fixed order.
 */
package crash.events;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import model.SessionEvent;
import serialization.ReportSerializer;
import settings.SettingsController;
import settings.SettingsProvider;

public final class SessionEventStore {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String EVENT_FILE_NAME_PREFIX = "event";
    private static final String NORMAL_PRIORITY_EVENT_SUFFIX = "";
    private static final String HIGH_PRIORITY_EVENT_SUFFIX = "_";
    /**
     * Name prefix plus the ten zero-padded digits written in writeEvent: 5 + 10 = 15, so
     * FilePrefixComparator compares the number part and skips the suffix.
     */
    public static final int prefixLength = EVENT_FILE_NAME_PREFIX.length() + 10 /* digits count for MAX_INT */;
    public static final ReportSerializer reportSerializer = new ReportSerializer();
    public static final EventFileComparator sortComparator = new EventFileComparator();
    public static final DefaultFileComparator defaultComparator = new DefaultFileComparator();
    /**
     * Starts at 0 for each instance; getAndIncrement hands out distinct numbers even across
     * threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final FileStore fileStore;
    public final SettingsProvider settings;

    public SessionEventStore(FileStore fileStore, SettingsController settings) {
        this.fileStore = fileStore;
        this.settings = settings;
    }

    /**
     * Primary and secondary files are sorted together, while nominal files are sorted on their own
     * and appended, so they always come last. listFiles returns null for a missing directory, and
     * each result goes through safeArrayToList.
     */
    public ArrayList<File> listAllFiles() {
        final ArrayList<File> sessionEventFiles = new ArrayList<>();
        sessionEventFiles.addAll(
                FileStore.safeArrayToList(
                        fileStore.primaryReportsDir.listFiles()));

        sessionEventFiles.addAll(
                FileStore.safeArrayToList(
                        fileStore.secondaryReportsDir.listFiles()));

        Collections.sort(sessionEventFiles, sortComparator);
        final List<File> nominalEventFiles =
                FileStore.safeArrayToList(fileStore.nominalReportsDir.listFiles());
        Collections.sort(nominalEventFiles, sortComparator);
        sessionEventFiles.addAll(nominalEventFiles);

        return sessionEventFiles;
    }

    public void writeEvent(SessionEvent eventPayload, String sessionId, boolean isHighPriority) {
        int maxStoredEvents = ((SettingsController) settings).getSettings().sessionLimits.maxEvents;

        final StringWriter writer = new StringWriter();
        // An IOException while encoding is swallowed, and the file then gets whatever text was
        // written, possibly none.
        try {
            ReportSerializer.jsonEncoder.encode(eventPayload, writer);
        } catch (IOException ignored) {
        }
        final String serializedEvent = writer.toString();

        // Number 42 gives event0000000042, and a high-priority event appends an underscore:
        // event0000000042_.
        final int eventNumber = eventCounter.getAndIncrement();
        final String eventFileName =
                EVENT_FILE_NAME_PREFIX
                        + String.format(Locale.US, "%010d", eventNumber)
                        + (isHighPriority ? HIGH_PRIORITY_EVENT_SUFFIX : NORMAL_PRIORITY_EVENT_SUFFIX);

        try {
            // A write failure is only logged; the trimming below still runs.
            writeFile(fileStore.getSessionFile(sessionId, eventFileName), serializedEvent);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        // Limit the number of events per session.
        final EventFileFilter eventFileFilter = new EventFileFilter();
        final File sessionDir = new File(fileStore.sessionsDir, sessionId);
        sessionDir.mkdirs();
        final List<File> sessionEventFiles = FileStore.safeArrayToList(sessionDir.listFiles(eventFileFilter));
        Collections.sort(sessionEventFiles, new FilePrefixComparator());
        // Files come sorted by number, so deleting from the front drops the lowest numbers first:
        // with maxEvents 64 and 66 files, the first two are deleted. A maxEvents of zero or less
        // deletes every listed file.
        int numRetained = sessionEventFiles.size();
        for (File file : sessionEventFiles) {
            if (numRetained <= maxStoredEvents) {
                break;
            }

            FileStore.recursiveDelete(file);
            numRetained--;
        }
    }

    public static void deleteFiles(List<File> files) {
        for (File f : files) {
            f.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        final byte[] bytes = new byte[8192];
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(file)) {
            int n;
            // Reads 8 KB chunks until read returns -1 at end of file, then decodes all bytes as
            // UTF-8 at once so multibyte characters split across chunks stay whole.
            while ((n = fis.read(bytes)) > 0) {
                bos.write(bytes, 0, n);
            }
        }

        return new String(bos.toByteArray(), UTF_8);
    }

    public static void writeFile(File file, final String content) throws IOException {
        final FileOutputStream fos = new FileOutputStream(file);
        try (final OutputStreamWriter osw =
                     new OutputStreamWriter(fos, UTF_8)) {
            osw.write(content);
        }
    }

}
