/*
 * Stand-in for the client framework's norvora.util.common.path.DataAccessException.
 */
package norvora.util.common.path;

/**
 * A failure reported to the client framework.
 */
public class DataAccessException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param message what failed
   * @param cause the underlying failure
   */
  public DataAccessException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
