package oracle.javatools.resourcebundle;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import oracle.adf.share.codesharing.audit.annotation.CodeSharingSafe;
import oracle.adf.share.logging.ADFLogger;

/**
 * Resolves the "adfBundle" variable in EL expressions.
 * <p>
 * The variable produces a Map from a key to the key/value Map that
 * BundleFactory returns for that key.
 */
public final class BundleVariableResolver extends VariableResolver
{
  /**
   *  Constructor
   *
   *  @param base the resolver that handles all other variables
   */
  public BundleVariableResolver(VariableResolver base)
  {
    // Logged at severe level every time an instance is built.
    logger.severe("oracle.javatools.resourcebundle.BundleVariableResolver is deprecated." +
      "oracle.adfinternal.share.resourcebundle.ResourceBundleResolver should be used");
    
    _base = base;
  }

  //-------------------------------------------------------------------- 
  // Override of VariableResolver
  //--------------------------------------------------------------------
  
  /**
   *  Handle the "adfBundle" variable specially, delegating anything else
   */
  @Override
  public Object resolveVariable(FacesContext context, String name)
  {
    if (BUNDLE_VARIABLE_NAME.equals(name))
      return _LOCALE_MAP;
      
    // Any name other than "adfBundle" is resolved by the wrapped resolver.
    return _base.resolveVariable(context, name);
  }

  
  //--------------------------------------------------------------------
  // Private Variable, Classes, Inner-classes
  //--------------------------------------------------------------------
  
  private static class LocaleMap 
    extends AbstractMap<String, Map<String, String>>
  {
    @Override
    public Set<Map.Entry<String, Map<String, String>>> entrySet()
    {
      // Only get is supported. AbstractMap builds iteration, size and containsKey on entrySet, so
      // those throw too.
      throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, String> get(Object key)
    {
      if (logger.isFiner())
        logger.finer(String.valueOf(key));

      if (key == null)
        return null;

      Map<String, String> ret = null;

      try
      {
        // Set inside try, so the finally reset runs for every call that reaches here.
        ChainedKeyValueMap.internalSetELResolved(Boolean.TRUE);

        ret =
            BundleFactory.getMap(key.toString(), ResourceBundleVariableResolverTL.get());
      }
      finally
      {
        ChainedKeyValueMap.internalSetELResolved(Boolean.FALSE);
      }

      return ret;
    }
  }

  private VariableResolver _base;

  public static final String BUNDLE_VARIABLE_NAME = "adfBundle";

  
  /**
   * The map has no fields, so this one instance serves every resolver.
   */
  @CodeSharingSafe("MutableStaticField")
  private static final LocaleMap _LOCALE_MAP = new LocaleMap();  

  private static final ADFLogger logger =
    ADFLogger.createADFLogger(BundleVariableResolver.class.getName());
}
