/*
 * Accepts only regular files whose non-empty names start with "log_"; the constructor argument is
 * ignored.
 */
package app.log;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;

public class LogFileFilter implements FileFilter {
  public LogFileFilter(FileLogTree tree) {
  }

  @Override
  public boolean accept(File file) {
    return file.isFile() && !TextUtils.isEmpty(file.getName()) && file.getName().startsWith("log_");
  }
}
