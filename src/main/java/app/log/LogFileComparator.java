/*
 * Orders files by name, ascending lexicographic; the FileLogTree constructor argument is ignored.
 */
package app.log;

import java.io.File;
import java.util.Comparator;

public class LogFileComparator implements Comparator {
  public LogFileComparator(FileLogTree tree) {
  }

  @Override
  public int compare(Object o1, Object o2) {
    File file1 = (File) o1;
    File file2 = (File) o2;
    return file1.getName().compareTo(file2.getName());
  }
}
