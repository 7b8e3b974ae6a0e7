/*
 * The host's part, done by a short example of the client framework
 * stand-in: reads a page file, creates its field and the renderer that the
 * page names, renders the field into a new document and prints the HTML page.
 *
 * A page file:
 *   <page id="Triage_smartPanel" locale="en">
 *     <field renderer="a.Renderer" source="/data/si/x" target="/data/si/form">
 *       <parameter name="WIDTH">80</parameter>
 *     </field>
 *     <value path="/data/si/x"><![CDATA[<some-xml>...</some-xml>]]></value>
 *   </page>
 */
package norvora.util.client.view;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import norvora.util.XmlTools;
import norvora.util.client.model.Field;
import norvora.util.common.path.Path;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Renders a page file.
 */
public final class RenderPage {

  private RenderPage() {
  }

  /**
   * Prints the HTML page rendered from a page file.
   *
   * @param args the page file
   * @throws Exception when the page can't be read or rendered
   */
  public static void main(final String[] args) throws Exception {
    System.out.println(render(new String(Files.readAllBytes(Paths.get(args[0])),
      StandardCharsets.UTF_8)));
  }

  /**
   * @param pageXml the page file's text
   * @return the HTML page rendered from it
   * @throws Exception when the page can't be read or rendered
   */
  public static String render(final String pageXml) throws Exception {
    final Element page = XmlTools.parseXmlText(pageXml).getDocumentElement();
    final Element fieldElement = (Element) page.getElementsByTagName("field").item(0);
    final RendererContext context = new RendererContext(page.getAttribute("id"),
      Locale.forLanguageTag(page.getAttribute("locale")),
      texts(page.getElementsByTagName("value"), "path"));
    final Field field = new Field(path(fieldElement.getAttribute("source")),
      path(fieldElement.getAttribute("target")), null, null,
      texts(fieldElement.getElementsByTagName("parameter"), "name"));

    final DocumentFragment fragment = DocumentBuilderFactory.newInstance()
      .newDocumentBuilder().newDocument().createDocumentFragment();
    context.createRenderer(fieldElement.getAttribute("renderer"))
      .render(field, fragment, context, new RendererContract());

    final Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.METHOD, "html");
    final StringWriter html = new StringWriter();
    transformer.transform(new DOMSource(fragment), new StreamResult(html));
    return "<html><head>" + String.join("", context.getScripts())
      + "</head><body>" + html + "</body></html>";
  }

  private static Map<String, String> texts(final NodeList elements,
    final String keyAttribute) {
    final Map<String, String> texts = new HashMap<String, String>();
    for (int i = 0; i < elements.getLength(); i++) {
      final Element element = (Element) elements.item(i);
      texts.put(element.getAttribute(keyAttribute), element.getTextContent());
    }
    return texts;
  }

  private static Path path(final String text) {
    return text.isEmpty() ? null : new Path(text);
  }
}
