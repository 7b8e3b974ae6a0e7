/*
 * Stand-in for the client framework's
 * norvora.util.common.util.JavaScriptEscaper.
 */
package norvora.util.common.util;

/**
 * Escapes text for a JavaScript string literal.
 */
public final class JavaScriptEscaper {

  private JavaScriptEscaper() {
  }

  /**
   * @param text the text, or null
   * @param unused a flag of the framework's that the stand-in needs not
   * @return the text with backslashes, quotes and line breaks escaped; null
   * for null
   */
  public static String escapeText(final String text, final boolean unused) {
    if (text == null) {
      return null;
    }
    return text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
      .replace("\n", "\\n").replace("\r", "\\r");
  }
}
