/*
 * Stand-in for the client framework's data accessor. It reads the page: a
 * path that names a page value gives that value; a longer path is looked up
 * inside the value of the longest page path that begins it, parsed as XML,
 * with the rest of the path taken as an XPath on it. Resource paths
 * (ClientPaths) read the project's files on the class path.
 */
package norvora.util.common.path;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import norvora.omega3.util.CDEJResources;
import norvora.util.XmlTools;
import norvora.util.client.path.util.ClientPaths;
import norvora.util.common.JDEException;

import org.w3c.dom.NodeList;

/**
 * Reads page data and resources by path.
 */
public class DataAccessor {

  private final Map<String, String> values;

  private final Locale locale;

  /**
   * @param values the page values by path
   * @param locale the page's locale
   */
  public DataAccessor(final Map<String, String> values, final Locale locale) {
    this.values = values;
    this.locale = locale;
  }

  /**
   * @return the first value at the path, or null
   * @throws DataAccessException when the XML holding it is malformed
   */
  public String get(final Path path) throws DataAccessException {
    return (String) getRaw(path);
  }

  /**
   * @param steps the steps of the path from the root
   * @return the first value at the path, or null
   * @throws DataAccessException when the XML holding it is malformed
   */
  public String get(final String[] steps) throws DataAccessException {
    return get(new Path(steps));
  }

  /**
   * @return the first raw value at the path (a resource's bytes as an
   * InputStream), or null
   * @throws DataAccessException when the XML holding it is malformed
   */
  public Object getRaw(final Path path) throws DataAccessException {
    final List<?> list = select(path, true);
    return list.isEmpty() ? null : list.get(0);
  }

  /**
   * @return every value at the path (a code table's descriptions)
   * @throws DataAccessException when the XML holding them is malformed
   */
  @SuppressWarnings("unchecked")
  public List<String> getList(final Path path) throws DataAccessException {
    return (List<String>) select(path, false);
  }

  /**
   * @return every raw value at the path (a code table's codes)
   * @throws DataAccessException when the XML holding them is malformed
   */
  public List<?> getRawList(final Path path) throws DataAccessException {
    return select(path, true);
  }

  /**
   * @return how many values there are at the path
   * @throws DataAccessException when the XML holding them is malformed
   */
  public int count(final Path path) throws DataAccessException {
    return select(path, false).size();
  }

  private List<?> select(final Path path, final boolean raw)
    throws DataAccessException {
    final String text = path.toString();
    String rest = after(text, ClientPaths.GENERAL_RESOURCES_PATH);
    if (rest != null) {
      final String[] bundleAndKey = rest.split("/", 2);
      final ResourceBundle bundle = ResourceBundle.getBundle(bundleAndKey[0], locale);
      return one(bundle.containsKey(bundleAndKey[1])
        ? bundle.getString(bundleAndKey[1]) : null);
    }
    rest = after(text, ClientPaths.CDEJ_RESOURCES_PATH);
    if (rest != null) {
      return one(CDEJResources.getProperty(rest));
    }
    rest = after(text, ClientPaths.APP_PROP_RESOURCE_PATH);
    if (rest != null) {
      final int bracket = rest.indexOf('[');
      return one(loadProperties(rest.substring(0, bracket) + ".properties")
        .getProperty(rest.substring(bracket + 1, rest.length() - 1)));
    }
    rest = after(text, ClientPaths.APP_RESOURCE_PATH);
    if (rest != null) {
      return one(DataAccessor.class.getClassLoader().getResourceAsStream(
        rest.substring(0, rest.lastIndexOf('/'))));
    }
    rest = after(text, ClientPaths.CODE_TABLE_PATH);
    if (rest != null) {
      final String table = "codetable/" + rest.replace("[]", "") + ".xml";
      return evaluate(resourceText(table), raw ? "codetable/code/@value" : "codetable/code");
    }
    if (values.containsKey(text)) {
      return one(values.get(text));
    }
    for (String page = text; page.lastIndexOf('/') > 0;) {
      page = page.substring(0, page.lastIndexOf('/'));
      if (values.containsKey(page)) {
        return evaluate(values.get(page), text.substring(page.length() + 1));
      }
    }
    return Collections.emptyList();
  }

  private static String after(final String text, final Path root) {
    final String prefix = root + "/";
    return text.startsWith(prefix) ? text.substring(prefix.length()) : null;
  }

  private static List<Object> one(final Object value) {
    return value == null ? Collections.emptyList() : Collections.singletonList(value);
  }

  private static List<String> evaluate(final String xml, final String xpath)
    throws DataAccessException {
    final List<String> result = new ArrayList<String>();
    if (xml == null) {
      return result;
    }
    try {
      final NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath()
        .evaluate(xpath, XmlTools.parseXmlText(xml), XPathConstants.NODESET);
      for (int i = 0; i < nodes.getLength(); i++) {
        result.add(nodes.item(i).getTextContent());
      }
    } catch (final JDEException | XPathExpressionException e) {
      throw new DataAccessException("Can't read " + xpath, e);
    }
    return result;
  }

  private static String resourceText(final String name) {
    try (InputStream in = DataAccessor.class.getClassLoader().getResourceAsStream(name)) {
      return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (final IOException e) {
      return null;
    }
  }

  /**
   * Loads a properties file of the project's from the class path.
   *
   * @param name the file's name
   * @return its properties, none when there is no such file
   */
  public static Properties loadProperties(final String name) {
    final Properties properties = new Properties();
    final String text = resourceText(name);
    if (text != null) {
      try {
        properties.load(new StringReader(text));
      } catch (final IOException e) {
        // a string reader doesn't fail
      }
    }
    return properties;
  }
}
