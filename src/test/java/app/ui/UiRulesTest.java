/*
 * Unit checks for the app.ui helpers. They cover FileSize unit choice and scaled text,
 * ExtensionFilter matching and descriptions, TypedProperties defaults, GridFrame placement and
 * LocalizedStrings fallback. Each test builds its object directly.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.text.DecimalFormat;

import javax.swing.JDesktopPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UiRulesTest {
  @Rule public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void fileSizePicksTheLargestUnitBelow1024() {
    // 1023 stays in bytes. 1536 is 1.5 × 1024, so it becomes kilobytes shown with one decimal;
    // DecimalFormat gives the decimal separator of the current locale. 3145728 is 3 × 1024², so it
    // becomes megabytes shown as "3" with no decimal.
    assertEquals(FileSize.BYTE_UNIT, new FileSize(1023).unitIndex);
    FileSize kilobytes = new FileSize(1536);
    assertEquals(FileSize.KILOBYTE_UNIT, kilobytes.unitIndex);
    assertEquals(new DecimalFormat("0.0").format(1.5), kilobytes.scaledValue);
    FileSize megabytes = new FileSize(3145728);
    assertEquals(FileSize.MEGABYTE_UNIT, megabytes.unitIndex);
    assertEquals("3", megabytes.scaledValue);
  }

  @Test
  public void extensionFilterMatchesSuffixesAndDescribesThem() throws Exception {
    ExtensionFilter filter = new ExtensionFilter("PNG");
    filter.addExtension("PNG");
    // The added extension matches regardless of case, directories are accepted and null is
    // refused; a null description falls back to the name with the lower-cased pattern list.
    assertTrue(filter.accept(temp.newFile("A.PNG")));
    assertTrue(filter.accept(temp.getRoot()));
    assertFalse(filter.accept(temp.newFile("a.gif")));
    assertFalse(filter.accept(null));
    filter.setDescription(null);
    assertEquals("PNG (*.png)", filter.getDescription());
    filter.setShowExtensions(false);
    assertEquals("PNG", filter.getDescription());
  }

  @Test
  public void typedPropertiesFallBackOnlyWhenAbsent() {
    TypedProperties settings = new TypedProperties();
    settings.setString("Width", "abc");
    settings.setString("Bold", "yes");
    // Only an absent key takes the default: an unparsable number reads as 0, and "yes" reads as
    // false.
    assertEquals(0, settings.getInt("Width", 300));
    assertEquals(300, settings.getInt("Height", 300));
    assertFalse(settings.getBoolean("Bold", true));
    assertTrue(settings.getBoolean("Italic", true));
  }

  @Test
  public void gridFrameTooLargeForTheDesktopGoesToTheCorner() {
    JDesktopPane desktop = new JDesktopPane();
    desktop.setSize(100, 100);
    // 150 pixels is wider than the 100-pixel desktop, so the frame goes to the top-left corner.
    GridFrame large = new GridFrame(desktop);
    large.setSize(150, 50);
    large.placeFrame();
    assertEquals(new Point(0, 0), large.getLocation());
  }

  @Test
  public void missingBundleGivesBackTheKey() {
    // An unknown bundle name makes localize give back the key itself.
    assertEquals("Title", new LocalizedStrings("no.such.Bundle").localize("Title"));
  }
}
