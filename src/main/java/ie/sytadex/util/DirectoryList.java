package ie.sytadex.util;

import java.io.File;
import java.util.ArrayList;

/* 
 * Given a file list they return an array of
 * File objects.  A good way to implement configurable file overrides.
 * (e.g. override file, etc...)
 *
 */

public class DirectoryList {

  // which punctuation seperates the files
  final private static String DEFAULT_SEP=";";

  public static File[] getFiles(String flist) {
    return getFiles(flist, DEFAULT_SEP);
  }

  public static File[] getFiles(String flist, String sep) {

    String ans[] = null;
    if (flist == null) {
      return new File[0];
    }

    // The separator is a regular expression, so "|" or "." need escaping; trailing empty entries
    // are dropped.
    ans = flist.split(sep);

    ArrayList list = new ArrayList(ans.length);

    for (int i = 0; i < ans.length; i++) {
      if (ans[i] == null) 
	continue;

      // trim whitespace
      ans[i] = ans[i].trim();

      // exclude empty entries
      if (ans[i].length() == 0)
	continue;

      // exclude non-existing or unreadable files
      File file = new File(ans[i]);
      // Missing or unreadable entries are skipped silently; directories pass this check.
      if (! file.exists() || ! file.canRead())
	continue;

      list.add(file);

    }

    // convert the list of readable files to an array
    File[] files = new File[list.size()];
    // Files keep the order in which they appear in the list.
    list.toArray(files);
    return files;

  }
}
