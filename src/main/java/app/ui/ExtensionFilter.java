/*
 * A file chooser filter that accepts every directory and any file whose lower-cased name ends with
 * one of a list of extensions. The description the chooser shows is rebuilt by updateDescription
 * from the optional base text and, when showExtensions is on, a list such as "*.txt, *.htm".
 * Extensions added after setDescription do not appear in that text until setDescription or
 * setShowExtensions triggers a rebuild.
 */
package app.ui;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

public class ExtensionFilter extends FileFilter {

  private Vector extensions;
  private String description;
  private String fullDescription;
  private boolean showExtensions;

  public ExtensionFilter() {
    extensions = new Vector();
    showExtensions = true;
  }

  public ExtensionFilter(String newDescription) {
    this();
    setDescription(newDescription);
  }

  // Add a file extension (stored in lower case) to the filter list

  public void addExtension(String extension) {

    if (extension == null) return;
    // Lower case matches accept, which compares against the lower-cased file name; duplicates are
    // kept.
    extensions.addElement(extension.toLowerCase());

  } // method addExtension

  // Copy all extensions from one filter to another
  // Method for derivative filters which call other, more basic filters
  // for their extensions

  public void addExtensionsFrom(ExtensionFilter fromFilter) {

    if (fromFilter == null) return;

    // Elements are appended as they are, without lower-casing, and the description is not rebuilt.
    for (Enumeration e = fromFilter.getExtensions().elements();
      e.hasMoreElements();) {
      extensions.addElement(e.nextElement());
    }

  } // method addExtensionsFrom

  // For derivative filters which call the basic filter
  public Vector getExtensions() {
    // Returns the field itself, so changes made through it change this filter.
    return extensions;
  }

  // Set an optional (but highly recommended!) description
  public void setDescription(String newDescription) {

    // A null argument keeps the previous description but still rebuilds, which refreshes the
    // extension list shown.
    if (newDescription != null)
    description = newDescription;

    // Force upate of changes to description
    updateDescription();

  } // method setDescription

  // Rebuild the full description from the description and extension list
  protected void updateDescription() {

    // With extensions shown and no description, gives only "*.htm, *.html"; hidden, an empty
    // string; with description "Web", gives "Web (*.htm, *.html)"; hidden, just "Web".
    if (description == null) {
      if (showExtensions) {
        fullDescription = buildExtensionList();
      } else {
        fullDescription = "";
      }
    } else { // description not null
      if (showExtensions) {
        fullDescription = description
          + " ("
          + buildExtensionList()
          + ")";
      } else {
        fullDescription = description;
      }
    }

  } // method updateDescription

  // This is used internally for building the dispay list of extensions
  // that accompanies a description in the fullDescription field

  // Turns (txt, htm, html) into (*.txt, *.htm, *.html)

  protected String buildExtensionList() {

    StringBuffer buffer = new StringBuffer();
    int extension_count = 0;

    for (Enumeration e = extensions.elements();
      e.hasMoreElements();) {
      extension_count += 1;
      buffer.append("*.");
      buffer.append((String)e.nextElement());
      // A comma follows every entry but the last; an empty list gives an empty string.
      if (extension_count < extensions.size()) {
        // put separator between extensions
        buffer.append(", ");
      }
    } // for

    return buffer.toString();

  } // method buildExtensionList

  public void setShowExtensions(boolean newSetting) {

    // Rebuilds only when the setting actually changes.
    if (showExtensions != newSetting) {
      showExtensions = newSetting;
      // Force upate of changes to description
      updateDescription();
    }

  } // method setShowExtensions

  // Accept and display all directories, whether they match any extension
  // Accept only files that match a registered extension

  public boolean accept(File testFile) {

    if (testFile != null) {

      if (testFile.isDirectory()) return true; // accept all directories

      // A plain suffix test with no dot required, so "htm" also accepts "page.xhtm" but not
      // "page.html"; with no extensions only directories pass, and null gives false.
      String test_name = testFile.getName().toLowerCase();

      // Does this file name end with a substring in the extensions list ?
      for (Enumeration e = extensions.elements(); e.hasMoreElements();) {
        if (test_name.endsWith((String)e.nextElement()))
          return true;
      }

    } // if testFile not null

    return false;

  } // method accept

  public String getDescription() {

    // Null until updateDescription has run, as with the no-argument constructor alone.
    return fullDescription;

  } // method getDescription

} // class ExtensionFilter
