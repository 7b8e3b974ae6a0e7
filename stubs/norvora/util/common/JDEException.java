/*
 * Stand-in for the application server's norvora.util.common.JDEException:
 * a failed server call.
 */
package norvora.util.common;

/**
 * Thrown when a call to the application server fails.
 */
public class JDEException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param message what failed
   * @param cause the underlying failure
   */
  public JDEException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
