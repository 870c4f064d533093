/*
 * Looks up message text in a resource bundle for the default locale, returning the key itself
 * whenever no text can be found, so callers always get a string to show.
 */
package app.ui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocalizedStrings {

  private ResourceBundle bundle;

  public LocalizedStrings(String bundleName) {

    Locale locale = Locale.getDefault();
    if (locale == null) locale = Locale.ENGLISH;

    try {
      bundle = ResourceBundle.getBundle(bundleName, locale);
    } catch (NullPointerException ne) {
      System.err.println("LocaleInfo: NullPointerException");
    } catch (MissingResourceException mre) {
      // The bundle stays null, and localize then catches the resulting NullPointerException and
      // returns every key unchanged.
      System.err.println("LocaleInfo: MissingResourceException " + bundleName);
      // can't create a bundle, just return keys as text messages
    }

  } // constructor LocalizedStrings


  public String localize(String key) {
    try {
      return bundle.getString(key);
    } catch (NullPointerException npe) {
      // A null key also ends here, so null is returned.
      return key; // Use ID instead if no message text available
    } catch (MissingResourceException mre) {
      return key; // Use ID instead if no resource
    } catch (ClassCastException cce) {
      return key; // Use ID instead if not correct type
    }
  }

}
