/*
 * Loads a resource bundle through the current thread's context class loader and wraps it in a
 * read-only map.
 */
package oracle.javatools.resourcebundle;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Gives the key/value Map of a resource bundle.
 */
public final class BundleFactory
{
  private BundleFactory()
  {
  }

  public static Map<String, String> getMap(String baseName, Locale locale)
  {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();

    // getBundle throws MissingResourceException when no bundle exists for the base name.
    return new ChainedKeyValueMap(ResourceBundle.getBundle(baseName, locale,
                                                           loader));
  }
}
