package oracle.adf.share.codesharing.audit.annotation;

/**
 * Marks code reviewed as safe to share, with the reason.
 */
public @interface CodeSharingSafe
{
  /**
   * The reason for the marking; required, since it declares no default.
   */
  String value();
}
