/*
 * Stand-in for the client framework's norvora.util.common.plugin.PlugInException.
 */
package norvora.util.common.plugin;

/**
 * A failure reported to the client framework.
 */
public class PlugInException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param message what failed
   * @param cause the underlying failure
   */
  public PlugInException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
