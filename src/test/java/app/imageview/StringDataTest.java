/*
 * Scans every .java file under src/main/java, relative to the working folder, for localize or
 * createTitledBorder calls with a literal key. It then checks that the StringData bundle gives
 * non-blank text for each key and holds no other keys.
 */
package app.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

public class StringDataTest {

  @Test
  public void everyLocalizedKeyHasTextAndNoOtherKeyIsThere() throws Exception {
    // Only literal keys of letters and underscores are matched; keys built at runtime are not
    // collected.
    Pattern call = Pattern.compile("(?:localize|createTitledBorder)\\(\"([A-Za-z_]+)\"\\)");
    Set<String> used = new TreeSet<>();
    try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
      for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
        Matcher m = call.matcher(new String(Files.readAllBytes(file), "UTF-8"));
        while (m.find()) used.add(m.group(1));
      }
    }
    ResourceBundle bundle = ResourceBundle.getBundle("app.imageview.lang.StringData");
    for (String key : used) assertFalse(key, bundle.getString(key).trim().isEmpty());
    assertEquals(used, new TreeSet<>(bundle.keySet()));
  }
}
