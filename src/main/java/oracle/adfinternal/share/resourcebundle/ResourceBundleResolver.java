/*
 * An EL resolver that answers only the top-level variable "adfBundle", when the base is null, with
 * one map kept per resolver instance. Calling get(key) on that map fetches, from BundleFactory,
 * the key/value map for the bundle named by the key, together with the value from
 * ResourceBundleVariableResolverTL.get(). Both getValue and getType go through resolve, which
 * marks the property resolved only on a match, so other names fall through to later resolvers. The
 * map also remembers the last bundle map it fetched, and that state is shared by every caller of
 * this resolver.
 */
package oracle.adfinternal.share.resourcebundle;

import java.beans.FeatureDescriptor;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.PropertyNotWritableException;

import oracle.adf.share.logging.ADFLogger;
import oracle.javatools.resourcebundle.BundleFactory;
import oracle.javatools.resourcebundle.ChainedKeyValueMap;
import oracle.javatools.resourcebundle.ResourceBundleVariableResolverTL;

public final class ResourceBundleResolver
  extends ELResolver
{
  
  public Object getValue(ELContext context, 
                         Object base, 
                         Object property)
  {
    return resolve(context, base, property);
  }

  /**
   * A Map type is reported whenever resolve matched, and resolve has already marked the property
   * resolved.
   */
  public Class<?> getType(ELContext context, 
                          Object base, 
                          Object property)
  {
    Object rtn = resolve(context, base, property);
    
    if (rtn != null)
      return Map.class;
                          
    return null;
  }

  public void setValue(ELContext context, 
                       Object base, 
                       Object property, 
                       Object value)
  {
    if (null != base)
      return;
    
    // Writes to "adfBundle" are rejected, while writes to any other name are ignored and left
    // unresolved.
    if (property.equals(BUNDLE_VARIABLE_NAME))
      throw new PropertyNotWritableException();
  }

  public boolean isReadOnly(ELContext context, 
                            Object base, 
                            Object property)
  {
    if (null != base)
      return false;

    // Only "adfBundle" is claimed here and marked resolved; any other name returns false and stays
    // unresolved.
    if (property.equals(BUNDLE_VARIABLE_NAME))
    {
      context.setPropertyResolved(true);
      
      return true;
    }

    return false;
  }

  public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext ctx, 
                                                           Object base)
  {
    if (base != null)
      return null;

    // A descriptor is offered only when the base is null, and there is exactly one, for the bundle
    // variable.
    FeatureDescriptor fd =  new FeatureDescriptor();
    fd.setName(BUNDLE_VARIABLE_NAME);
    fd.setDisplayName(BUNDLE_VARIABLE_NAME);
    fd.setShortDescription(BUNDLE_VARIABLE_NAME);
    fd.setExpert(false);
    fd.setHidden(false);
    fd.setPreferred(false);
    fd.setValue(TYPE, String.class);
    fd.setValue(RESOLVABLE_AT_DESIGN_TIME, Boolean.FALSE);

    return Collections.singletonList(fd).iterator();
  }

  public Class<?> getCommonPropertyType(ELContext ctx, 
                                        Object base)
  {
    return null;
  }
    

  private Object resolve(ELContext context, 
                         Object base, 
                         Object property)
  {
    if (null != base)
      return null;
      
    Object rtn = null;

    if (BUNDLE_VARIABLE_NAME.equals(property))
    {
      context.setPropertyResolved(true);

      // The same map instance is returned on every match.
      rtn = _LOCALE_MAP;
    }
    return rtn;
  }
  
  private final LocaleMap _LOCALE_MAP = new LocaleMap();
  
  private class LocaleMap extends AbstractMap
  {
    @Override
    public Set entrySet()
    {
      // Before any get, this yields an empty set; after one, it yields the entries of the last
      // bundle map, not the bundle names.
      return _lastMap != null ? _lastMap.entrySet() : Collections.emptySet();
    }

    @Override
    public Map<String, String> get(Object key)
    {
      // A null key returns null and leaves _lastMap unchanged.
      if (key == null)
        return null;

      String bundleName = key.toString();

      if (logger.isFiner())
        logger.finer(bundleName);

      // Flag the lookup as EL-resolved for the duration of the call
      ChainedKeyValueMap.internalSetELResolved(Boolean.TRUE);

      Map<String, String> map;

      try
      {
        map = BundleFactory.getMap(bundleName, 
                                   ResourceBundleVariableResolverTL.get());
      }
      finally
      {
        // The finally block clears the flag even when getMap throws.
        ChainedKeyValueMap.internalSetELResolved(Boolean.FALSE);
      }

      // This is overwritten on every non-null key, even when getMap returned null.
      _lastMap = map;
      return map;
    }
    
    private Map<String, String> _lastMap = null;
  }

  private static final String BUNDLE_VARIABLE_NAME = "adfBundle";
  private static final ADFLogger logger =
    ADFLogger.createADFLogger(ResourceBundleResolver.class.getName());
}
