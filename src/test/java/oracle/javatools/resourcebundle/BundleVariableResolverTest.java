/*
 * Checks that the JSF VariableResolver wrapper answers adfBundle with a map of bundles and hands
 * any other name to the resolver it wraps.
 */
package oracle.javatools.resourcebundle;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

import org.junit.Test;

public class BundleVariableResolverTest
{
  @Test
  public void resolvesAdfBundleAndDelegatesOtherNames()
  {
    VariableResolver base = new VariableResolver()
    {
      @Override
      public Object resolveVariable(FacesContext context, String name)
      {
        // The "base " prefix shows that a result came from this base resolver.
        return "base " + name;
      }
    };
    VariableResolver resolver = new BundleVariableResolver(base);

    // A null FacesContext is passed; adfBundle is expected to resolve without one.
    Map<?, ?> bundles = (Map<?, ?>) resolver.resolveVariable(null, "adfBundle");
    assertEquals("Hello", ((Map<?, ?>) bundles.get("test.Messages")).get("greeting"));
    assertEquals("base other", resolver.resolveVariable(null, "other"));
  }
}
