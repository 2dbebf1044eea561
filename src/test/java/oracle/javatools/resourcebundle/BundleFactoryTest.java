/*
 * Checks that BundleFactory falls back from the German bundle to the base bundle for absent keys,
 * returns null for missing keys outside EL, and throws for unknown bundle names.
 */
package oracle.javatools.resourcebundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import org.junit.Test;

public class BundleFactoryTest
{
  @Test
  public void localeBundleFallsBackToBaseOutsideEL()
  {
    Map<String, String> map = BundleFactory.getMap("test.Messages", Locale.GERMAN);

    assertEquals("Willkommen", map.get("title"));
    assertEquals("Hello", map.get("greeting"));
    // Null rather than ???missing???, since this thread never flagged an EL lookup.
    assertNull(map.get("missing"));
  }

  @Test(expected = MissingResourceException.class)
  public void unknownBundleThrows()
  {
    BundleFactory.getMap("test.Unknown", Locale.GERMAN);
  }
}
