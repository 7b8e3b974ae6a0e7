/*
 * Stand-in for the client framework's norvora.util.dom.html2.HTMLUtils.
 */
package norvora.util.dom.html2;

import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;

/**
 * HTML helpers.
 */
public final class HTMLUtils {

  private static final AtomicInteger kNextID = new AtomicInteger();

  private HTMLUtils() {
  }

  /**
   * @return an element ID that no other call returns
   */
  public static String getUniqueID() {
    return "__uid" + kNextID.getAndIncrement();
  }

  /**
   * Appends text to an element.
   *
   * @param element the element
   * @param text the text
   */
  public static void appendText(final Element element, final String text) {
    element.appendChild(element.getOwnerDocument().createTextNode(text));
  }
}
