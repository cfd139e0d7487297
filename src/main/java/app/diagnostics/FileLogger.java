/*
 * Timber tree that appends each log entry to a text file named LogFile.txt inside a directory
 * fixed at construction. Each call opens the file in append mode and writes a bracketed timestamp
 * and tag line, then the message and a blank line, then closes it. If writing fails, the tree
 * removes itself from Timber and reports the failure through the trees still planted.
 */
package app.diagnostics;

import app.tasks.DateUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import timber.log.Timber;

/**
 * Logs entries to a file.
 *
 * <p>The file {@code "LogFile.txt"} is kept within the given directory.</p>
 */
public final class FileLogger extends Timber.Tree {

    /** Directory that contains log files **/
    public final File logDir;

    public FileLogger(File logDir) {
        this.logDir = logDir;
    }

    /** Logs tag and message to file */
    @Override
    public void log(int priority, String tag, String message, Throwable error) {
        File dir = logDir;
        try {
            // An unwritable directory skips the entry without raising any error.
            if (dir.canWrite()) {
                File logFile = new File(dir, "LogFile.txt");
                try (Writer writer = new FileWriter(logFile, true)) {

                Date dateTime = DateUtil.now();
                String temp = "[" +
                        DateUtil.dateFormat("yyyMMdd_HH_mm_ss").format(dateTime) +
                        " " + tag + "] ";
                writer.append(temp);
                writer.append(System.getProperty("line.separator"));

                writer.append(message);
                writer.append(System.getProperty("line.separator"));
                writer.append(System.getProperty("line.separator"));
                writer.flush();
                writer.close();
                }
            }
        } catch (IOException e) {
            // Uprooting before Timber.e keeps the failure report from being routed back into this
            // same tree and failing again.
            Timber.uproot(this);
            Timber.e(e, "File logging aborted");
        }
    }
}
