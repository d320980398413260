/*
 * Timber tree that writes log lines to daily files on a background HandlerThread. log takes a
 * LogEntry from a small reuse pool, fills it with caller details, and queues it. When enabled, log
 * asks the handler to flush immediately; while disabled, the handler polls and flushes every 3
 * seconds. Message 1 drains the queue into the current day's file in logDir. Message 2 deletes
 * sorted "log_" files until their total size fits maxLogSize. configure must set logDir before
 * flushing can succeed.
 */
package app.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileLogTree extends timber.log.Timber.Tree {

  /**
   * SimpleDateFormat is not thread-safe; it is used only on the handler thread.
   */
  public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

  public File logDir;

  /**
   * Default limit is 5 MiB, 5,242,880 bytes, for all log files together.
   */
  public long maxLogSize = 5 * 1024 * 1024;

  public final int pid;

  public final LogHandler handler;

  /**
   * True means each log call triggers a flush; false means flushes come from the 3-second poll.
   */
  public final AtomicBoolean enabled;

  /**
   * Unbounded, so offer in log never rejects an entry.
   */
  public final LinkedBlockingQueue<LogEntry> queue;

  public static FileLogTree instance;

  /**
   * Reusable log record; the pool keeps up to six free entries so frequent logging allocates less.
   */
  public static class LogEntry {
    public static final LogEntry[] pool = new LogEntry[6];
    public int priority;
    public String tag;
    public String message;
    public Throwable throwable;
    public long timeMillis;
    public long threadId;
    public String threadName;

    /**
     * Clears every field under the entry's lock, then parks the entry in the first empty pool
     * slot; if all six slots are taken, it is dropped for garbage collection.
     */
    public void recycle() {
      synchronized (this) {
        priority = 0;
        tag = null;
        message = null;
        throwable = null;
        timeMillis = 0;
        threadId = 0;
        threadName = null;
      }
      synchronized (pool) {
        for (int i = 0; i < pool.length; i++) {
          if (pool[i] == null) {
            pool[i] = this;
            return;
          }
        }
      }
    }
  }

  public static FileLogTree getInstance() {
    if (instance == null) {
      synchronized (FileLogTree.class) {
        if (instance == null) {
          instance = new FileLogTree();
        }
      }
    }
    return instance;
  }

  /**
   * Runs on the caller's thread and only queues work; formatting and file I/O happen later on the
   * handler thread.
   */
  @Override
  protected void log(int priority, String tag, String message, Throwable throwable) {
    LinkedBlockingQueue<LogEntry> queue = this.queue;
    LogEntry entry;
    // Takes the first non-null slot and empties it so no other thread gets the same entry; if the
    // pool is empty, a new entry is made.
    synchronized (LogEntry.pool) {
      entry = null;
      for (int i = 0; i < LogEntry.pool.length; i++) {
        if (LogEntry.pool[i] != null) {
          entry = LogEntry.pool[i];
          LogEntry.pool[i] = null;
          break;
        }
      }
      if (entry == null) {
        entry = new LogEntry();
      }
    }
    synchronized (entry) {
      entry.priority = priority;
      entry.tag = tag;
      entry.message = message;
      entry.throwable = throwable;
      // Time and thread are captured here because the write happens later on a different thread.
      entry.timeMillis = System.currentTimeMillis();
      entry.threadId = Thread.currentThread().getId();
      entry.threadName = Thread.currentThread().getName();
    }
    queue.offer(entry);
    if (enabled.get()) {
      handler.sendEmptyMessage(1);
    }
  }

  /**
   * logDir stays null until configure, so no file can be written before then.
   */
  public FileLogTree() {
    android.os.HandlerThread thread = new android.os.HandlerThread("timber_log", Process.THREAD_PRIORITY_BACKGROUND);
    thread.start();
    handler = new LogHandler(thread.getLooper());
    enabled = new AtomicBoolean(false);
    queue = new LinkedBlockingQueue<>();
    pid = Process.myPid();
  }

  /**
   * Overrides dispatchMessage rather than handleMessage, so codes 1 and 2 are handled directly;
   * anything else, including Runnables from post, goes to super, which runs them.
   */
  public class LogHandler extends Handler {

    public LogHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
      switch (msg.what) {
        case 1:
          // Skips opening the file when nothing is queued.
          if (queue.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Opens in append mode and picks the file name at each flush, so lines go to the file
            // for the current date. If logDir is unset, createLogFile throws before any entry is
            // polled, and the entries stay queued.
            try (PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(
                createLogFile(), true)))) {
              LogEntry entry;
              while ((entry = queue.poll()) != null) {
                // Line layout is "time pid-threadId/threadName L/tag: message", e.g. "<time>
                // 1234-2/main I/Net: ok" for pid 1234, thread 2 named main, Log.INFO.
                builder.append(dateFormat.format(new Date(entry.timeMillis)));
                builder.append(" ").append(pid);
                builder.append("-").append(entry.threadId);
                builder.append("/").append(entry.threadName);
                builder.append(" ");
                String levelString;
                switch (entry.priority) {
                  case Log.VERBOSE:
                    levelString = "V";
                    break;
                  case Log.DEBUG:
                    levelString = "D";
                    break;
                  case Log.INFO:
                    levelString = "I";
                    break;
                  case Log.WARN:
                    levelString = "W";
                    break;
                  case Log.ERROR:
                    levelString = "E";
                    break;
                  case Log.ASSERT:
                    levelString = "A";
                    break;
                  default:
                    // An unmapped priority such as 9 is written as "UNKNOWN_9".
                    levelString = "UNKNOWN_" + entry.priority;
                }
                builder.append(levelString);
                builder.append("/").append(entry.tag);
                builder.append(": ").append(entry.message);
                pw.println(builder.toString());
                // The builder is reused for the next entry, so it is cleared after each line.
                builder.delete(0, builder.length());
                if (entry.throwable != null) {
                  entry.throwable.printStackTrace(pw);
                  pw.println();
                }
                // Recycled only after its fields are written, since recycle clears them and log
                // may hand the entry out again.
                entry.recycle();
              }
              pw.flush();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          // While disabled the flush re-arms itself every 3000 ms; when enabled, log calls drive
          // flushing instead.
          if (!enabled.get()) {
            handler.sendEmptyMessageDelayed(1, 3000);
          }
          break;
        case 2:
          if (logDir == null || !logDir.exists()) {
            return;
          }
          File[] files = logDir.listFiles(new LogFileFilter(FileLogTree.this));
          if (files == null || files.length == 0) {
            return;
          }
          // Sorted by name, ascending; deletion starts from the first file in this order.
          Arrays.sort(files, new LogFileComparator(FileLogTree.this));
          long totalSize = 0;
          for (File file : files) {
            totalSize += file.length();
          }
          // Example: limit 5 MiB with files of 3, 2 and 2 MiB (7 MiB). Deleting the first leaves 4
          // MiB, so the loop stops.
          if (totalSize <= maxLogSize) {
            return;
          }
          // Delete the oldest files until the total size fits the limit
          for (File file : files) {
            if (totalSize <= maxLogSize) break;
            long length = file.length();
            file.delete();
            totalSize -= length;
          }
          break;
        default:
          super.dispatchMessage(msg);
      }
    }
  }

  /**
   * Acts only on a real change. It cancels pending flushes, including a delayed poll, and flushes
   * once, so switching off starts exactly one poll loop and switching on ends it.
   */
  public void setEnabled(boolean enable) {
    boolean oldValue = enabled.getAndSet(enable);
    if (oldValue != enable) {
      handler.removeMessages(1);
      handler.sendEmptyMessage(1);
    }
  }

  /**
   * Requires logDir to be non-null. Calendar months are 0-based, so index 2 with day 5 gives
   * "log_<year>-3-5.log", unpadded.
   */
  public final File createLogFile() {
    File dir = logDir;
    if (!dir.exists()) {
      //noinspection ResultOfMethodCallIgnored
      dir.mkdirs();
    }
    Calendar calendar = Calendar.getInstance();
    String name = String.format(Locale.US, "log_%d-%d-%d.log", calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    return new File(dir, name);
  }

  public File getLogDir() {
    return logDir;
  }

  /**
   * Both messages run in order on the handler thread, so the size trim happens before the flush.
   * Removing pending 1s first keeps a single poll loop.
   */
  public void configure(File logDir, long maxLogSize) {
    this.logDir = logDir;
    this.maxLogSize = maxLogSize;
    handler.sendEmptyMessage(2);
    handler.removeMessages(1);
    handler.sendEmptyMessage(1);
  }

  /**
   * The Runnable runs on the log thread after messages already due, so earlier flushes finish
   * before it.
   */
  public void post(Runnable runnable) {
    handler.post(runnable);
  }
}
