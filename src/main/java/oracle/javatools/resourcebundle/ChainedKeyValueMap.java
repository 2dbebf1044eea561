package oracle.javatools.resourcebundle;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * A read-only Map over a resource bundle and its parent chain.
 * <p>
 * A map made during an EL lookup answers a missing key with "???key???".
 */
public final class ChainedKeyValueMap
  extends AbstractMap<String, String>
{
  ChainedKeyValueMap(ResourceBundle bundle)
  {
    _bundle = bundle;
    // Read once at construction, so later changes to the thread flag do not affect this map.
    _elResolved = Boolean.TRUE.equals(_EL_RESOLVED.get());
  }

  public static void internalSetELResolved(Boolean elResolved)
  {
    _EL_RESOLVED.set(elResolved);
  }

  @Override
  public String get(Object key)
  {
    // containsKey also searches parent bundles, so keys inherited from the base bundle are found.
    if (key instanceof String && _bundle.containsKey((String) key))
      return _bundle.getString((String) key);

    // Non-String keys also miss; key "x" gives "???x???" under EL, otherwise null.
    return _elResolved ? "???" + key + "???" : null;
  }

  @Override
  public Set<Map.Entry<String, String>> entrySet()
  {
    Set<Map.Entry<String, String>> entries = new HashSet<>();

    // keySet includes the parents' keys, so the entries span the whole chain.
    for (String key : _bundle.keySet())
      entries.add(new SimpleImmutableEntry<>(key, _bundle.getString(key)));

    return Collections.unmodifiableSet(entries);
  }

  private final ResourceBundle _bundle;
  private final boolean _elResolved;

  private static final ThreadLocal<Boolean> _EL_RESOLVED =
    new ThreadLocal<Boolean>();
}
