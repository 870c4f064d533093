/*
 * Static file helpers. One makes sure a directory path exists and reports success as a boolean
 * instead of throwing; the other formats a file's last-modified time using DateFormat styles for
 * the default locale.
 */
package app.ui;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

public class FileUtils {

  // Make sure the directory exists (create if necessary)

  public static boolean ensureDirectory(File destination) {

    boolean mkdirs_result = false; // assume mkdirs will fail

    try {
      if (destination.exists()) {
        if (destination.isDirectory()) {
          // Any existing directory counts as success; no check for write access is made.
          mkdirs_result = true; // all is well already
        } else {
          // There is something that exists by this name,
          // but it's not a directory.
          // Try making a directory under this name, but it's not likely
          // that this will do anyone any good.
          mkdirs_result = destination.mkdirs();
        }
      } else {
        // doesn't yet exist, try mkdirs
        mkdirs_result = destination.mkdirs();
      }
    } catch (SecurityException se) {
      // Being denied permission to check or create counts as failure.
      mkdirs_result = false; // could not verify or could not create directory(ies)
    }

    return mkdirs_result;

  } // ensureDirectory

  // Make a string to display File's Last Modified date
  // using the given date and time styles

  public static String formatModifiedDate(File file,
    int dateFormat, int timeFormat) {

    if (file == null) return null;

    Date modifiedDate = null;

    try {
      // File.lastModified returns 0 for a missing file, so such a file formats as the start of the
      // epoch rather than null.
      modifiedDate = new Date(file.lastModified());
    } catch (SecurityException se) {
      return null;
    } catch (Exception e) {
      return null;
    }

    // dateFormat and timeFormat are DateFormat style constants such as SHORT or LONG; an invalid
    // style throws here, outside the try.
    return DateFormat.getDateTimeInstance(dateFormat,
      timeFormat).format(modifiedDate);

  } // method formatModifiedDate

} // class FileUtils
