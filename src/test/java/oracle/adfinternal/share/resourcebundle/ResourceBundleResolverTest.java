package oracle.adfinternal.share.resourcebundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Locale;

import javax.el.ELContext;
import javax.el.ELProcessor;
import javax.el.PropertyNotWritableException;

import org.junit.Test;

public class ResourceBundleResolverTest
{
  @Test
  public void resolvesAdfBundleInELProcessor()
  {
    ResourceBundleResolver resolver = new ResourceBundleResolver();
    ELProcessor processor = new ELProcessor();
    processor.getELManager().addELResolver(resolver);
    Locale locale = Locale.getDefault();
    Locale.setDefault(Locale.GERMAN);

    try
    {
      assertEquals("Willkommen", processor.eval("adfBundle['test.Messages'].title"));
      assertEquals("???missing???",
                   processor.eval("adfBundle['test.Messages'].missing"));
    }
    finally
    {
      Locale.setDefault(locale);
    }

    ELContext context = processor.getELManager().getELContext();
    assertTrue(resolver.isReadOnly(context, null, "adfBundle"));
    try
    {
      resolver.setValue(context, null, "adfBundle", null);
      fail();
    }
    catch (PropertyNotWritableException expected)
    {
    }
  }
}
