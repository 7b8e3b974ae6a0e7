/*
 * Stand-in for the application server's norvora.util.XmlTools: parses XML
 * text with the JDK's own parser.
 */
package norvora.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import norvora.util.common.JDEException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * XML helpers of the application server.
 */
public final class XmlTools {

  private XmlTools() {
  }

  /**
   * Parses XML text into a DOM document.
   *
   * @param xmlText the XML text
   * @return the parsed document
   * @throws JDEException when the text is not well-formed XML
   */
  public static Document parseXmlText(final String xmlText)
    throws JDEException {
    try {
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature(
        "http://apache.org/xml/features/disallow-doctype-decl", true);
      return factory.newDocumentBuilder().parse(
        new InputSource(new StringReader(xmlText)));
    } catch (final Exception e) {
      throw new JDEException("Can't parse XML text", e);
    }
  }
}
