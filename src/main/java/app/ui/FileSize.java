/*
 * Converts a byte count into display strings: a scaled value in bytes, kilobytes or megabytes with
 * at most one fractional digit, the full byte count in the same format, and an index naming the
 * unit chosen.
 */
package app.ui;

import java.text.DecimalFormat;

public class FileSize {

  public String scaledValue; // value scaled to appropriate unit size
  public String exactValue; // exact value in bytes
  public int unitIndex; // index for the appropriate unit

  public static int BYTE_UNIT = 0;
  public static int KILOBYTE_UNIT = 1;
  public static int MEGABYTE_UNIT = 2;

  public static double BASE = 1024.0d; // number of bytes in a kilobyte/megabyte

  public FileSize(long value) {

    // At most one digit after the decimal point
    DecimalFormat format = new DecimalFormat();
    format.setMaximumFractionDigits(1);

    // Values below 1024, including zero and negative counts, stay in bytes.
    if (value < BASE) {
      // value expressed in bytes
      scaledValue = format.format(value);
      unitIndex = BYTE_UNIT;
      exactValue = format.format(value);
      return;
    } else {
      // Example: 1536 bytes gives 1.5 in KILOBYTE_UNIT, while 3145728 bytes is 3072 KB, not below
      // 1024, so it is divided again to 3 in MEGABYTE_UNIT.
      double scaled = value / BASE; // size in KB
      if (scaled < BASE) {
        // value expressed in KB
        scaledValue = format.format(scaled);
        unitIndex = KILOBYTE_UNIT;
        exactValue = format.format(value);
        return;
      } else {
        // value expressed in MB
        scaled = scaled / BASE;
        // Megabytes is the largest unit, so very large counts give a scaled value above 1024.
        scaledValue = format.format(scaled);
        unitIndex = MEGABYTE_UNIT;
        exactValue = format.format(value);
        return;
      }
    }

  } // constructor FileSize

}
