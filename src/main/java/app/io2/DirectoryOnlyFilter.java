/*
 * Accepts a directory entry only when it resolves to an existing directory.
 */
package app.io2;

import java.io.File;
import java.io.FilenameFilter;

public final class DirectoryOnlyFilter implements FilenameFilter {
  @Override
  public boolean accept(File parent, String name) {
    return new File(parent, name).isDirectory();
  }
}
