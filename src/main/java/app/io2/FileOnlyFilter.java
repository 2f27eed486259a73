/*
 * Accepts a directory entry only when it resolves to a normal file.
 */
package app.io2;

import java.io.File;
import java.io.FilenameFilter;

public final class FileOnlyFilter implements FilenameFilter {
  @Override
  public boolean accept(File dir, String name)
  {
    return new File(dir, name).isFile();
  }
}
