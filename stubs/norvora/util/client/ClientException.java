/*
 * Stand-in for the client framework's norvora.util.client.ClientException.
 */
package norvora.util.client;

/**
 * A failure reported to the client framework.
 */
public class ClientException extends Exception {

  private static final long serialVersionUID = 1L;
}
