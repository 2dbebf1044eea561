/*
 * Wraps the java.util.logging Logger of a given name and forwards finer and severe messages to it
 * unchanged, with a FINER level check.
 */
package oracle.adf.share.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through the java.util.logging Logger of the same name.
 */
public final class ADFLogger
{
  private ADFLogger(Logger logger)
  {
    _logger = logger;
  }

  public static ADFLogger createADFLogger(String name)
  {
    return new ADFLogger(Logger.getLogger(name));
  }

  /**
   * Lets callers skip building FINER messages when that level is off.
   */
  public boolean isFiner()
  {
    return _logger.isLoggable(Level.FINER);
  }

  public void finer(String message)
  {
    _logger.finer(message);
  }

  public void severe(String message)
  {
    _logger.severe(message);
  }

  private final Logger _logger;
}
