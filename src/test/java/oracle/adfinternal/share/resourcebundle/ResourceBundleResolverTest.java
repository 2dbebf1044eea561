/*
 * Tests the EL resolver for the name adfBundle: lookups through an ELProcessor follow the default
 * locale, flag missing keys, refuse writes, and two threads sharing one resolved map each get
 * their own bundle.
 */
package oracle.adfinternal.share.resourcebundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Locale;
import java.util.Map;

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
    // A German default selects the German title; finally restores the old default so later tests
    // are unaffected.
    Locale.setDefault(Locale.GERMAN);

    try
    {
      assertEquals("Willkommen", processor.eval("adfBundle['test.Messages'].title"));
      // Inside EL a missing key yields ???missing??? instead of null.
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
      // adfBundle is read-only, so writing it must throw PropertyNotWritableException.
      resolver.setValue(context, null, "adfBundle", null);
      fail();
    }
    catch (PropertyNotWritableException expected)
    {
    }
  }

  @Test
  public void concurrentLookupsKeepTheirOwnBundle()
    throws Exception
  {
    ResourceBundleResolver resolver = new ResourceBundleResolver();
    ELContext context = new ELProcessor().getELManager().getELContext();
    final Map<?, ?> bundles = (Map<?, ?>) resolver.getValue(context, null, "adfBundle");
    // A one-slot array lets the inner thread report the first mismatching bundle name.
    final String[] wrong = new String[1];
    Thread other = new Thread()
    {
      @Override
      public void run()
      {
        for (int i = 0; i < 20000 && wrong[0] == null; i++)
          if (!"Willkommen".equals(((Map<?, ?>) bundles.get("test.Messages_de")).get("title")))
            wrong[0] = "test.Messages_de";
      }
    };
    other.start();
    // Both loops stop once either thread records a mismatch; join makes the other thread's write
    // visible before the assertion.
    for (int i = 0; i < 20000 && wrong[0] == null; i++)
      if (!"Hello".equals(((Map<?, ?>) bundles.get("test.Messages")).get("greeting")))
        wrong[0] = "test.Messages";
    other.join();
    assertNull(wrong[0]);
  }
}
