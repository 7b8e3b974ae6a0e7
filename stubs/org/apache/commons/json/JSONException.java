/*
 * Stand-in for IBM's org.apache.commons.json.JSONException, which no registry
 * serves: a checked exception around org.json's own.
 */
package org.apache.commons.json;

/**
 * Thrown when JSON text can't be parsed, read or written.
 */
public class JSONException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Wraps the cause reported by org.json.
   *
   * @param cause the underlying failure
   */
  public JSONException(final Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
