/*
 * Picks the locale for the current thread: the JSF view root's locale inside a faces request with
 * a view, otherwise the JVM default.
 */
package oracle.javatools.resourcebundle;

import java.util.Locale;

import javax.faces.context.FacesContext;

/**
 * Gives the locale of the current thread's request.
 */
public final class ResourceBundleVariableResolverTL
{
  private ResourceBundleVariableResolverTL()
  {
  }

  public static Locale get()
  {
    FacesContext context = FacesContext.getCurrentInstance();

    if (context != null && context.getViewRoot() != null)
      return context.getViewRoot().getLocale();

    return Locale.getDefault();
  }
}
