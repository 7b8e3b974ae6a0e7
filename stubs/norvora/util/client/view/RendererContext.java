/*
 * Stand-in for the client framework's norvora.util.client.view.RendererContext:
 * the page that renderers render into, its data, its form items and scripts,
 * and the renderers of the domains that the project registers in
 * DomainRenderers.properties.
 */
package norvora.util.client.view;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import norvora.util.client.ClientException;
import norvora.util.client.model.Component;
import norvora.util.client.model.Field;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DataAccessor;
import norvora.util.common.path.Path;
import norvora.util.common.plugin.PlugInException;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * The context of a page being rendered.
 */
public class RendererContext {

  private static final Properties kDomainRenderers =
    DataAccessor.loadProperties("DomainRenderers.properties");

  private final String pageID;

  private final Locale locale;

  private final DataAccessor dataAccessor;

  private final Set<String> scripts = new LinkedHashSet<String>();

  private int formItemCount;

  /**
   * @param pageID the page's ID
   * @param locale the page's locale
   * @param values the page's values by path
   */
  public RendererContext(final String pageID, final Locale locale,
    final Map<String, String> values) {
    this.pageID = pageID;
    this.locale = locale;
    this.dataAccessor = new DataAccessor(values, locale);
  }

  /**
   * @return the reader of the page's data and resources
   */
  public DataAccessor getDataAccessor() {
    return dataAccessor;
  }

  /**
   * @return the page's ID
   */
  public String getPageID() {
    return pageID;
  }

  /**
   * @param name the domain's name
   * @return the domain, which the stand-in knows by its name
   */
  public String getDomain(final String name) {
    return name;
  }

  /**
   * @param name the style's name
   * @return the style, which the stand-in knows by its name
   */
  public String getStyle(final String name) {
    return name;
  }

  /**
   * Includes script files in the page, each once.
   *
   * @param type the scripts' type
   * @param uris the scripts' URIs
   */
  public void includeScriptURIs(final String type, final String[] uris) {
    for (final String uri : uris) {
      scripts.add("<script type=\"" + type + "\" src=\"" + uri + "\"></script>");
    }
  }

  /**
   * Includes scripts in the page, each once.
   *
   * @param type the scripts' type
   * @param texts the scripts' texts
   */
  public void includeScripts(final String type, final String[] texts) {
    for (final String text : texts) {
      scripts.add("<script type=\"" + type + "\">" + text + "</script>");
    }
  }

  /**
   * @return the page's scripts, in the order they were included
   */
  public Set<String> getScripts() {
    return scripts;
  }

  /**
   * Adds a form item for the field.
   *
   * @param field the field
   * @param label its label
   * @param unused an argument of the framework's that the stand-in needs not
   * @return the form item's ID: __o3id0, __o3id1, ... in page order
   */
  public String addFormItem(final Field field, final String label,
    final Object unused) {
    return "__o3id" + formItemCount++;
  }

  /**
   * @param field the field
   * @param unused an argument of the framework's that the stand-in needs not
   * @param unusedToo an argument of the framework's that the stand-in needs not
   * @return the page value at the field's target path, or null
   * @throws DataAccessException when the value can't be read
   */
  public String getFormItemInitialValue(final Field field, final boolean unused,
    final Object unusedToo) throws DataAccessException {
    final Path target = field.getBinding().getTargetPath();
    return target == null ? null : dataAccessor.get(target);
  }

  /**
   * Creates a renderer plug-in for this page.
   *
   * @param className the renderer's class
   * @return the renderer, given the page's locale
   * @throws PlugInException when it can't be created
   */
  public AbstractComponentRenderer createRenderer(final String className)
    throws PlugInException {
    try {
      final AbstractComponentRenderer renderer = (AbstractComponentRenderer)
        Class.forName(className).getDeclaredConstructor().newInstance();
      renderer.setLocale(locale);
      return renderer;
    } catch (final ReflectiveOperationException | ClassCastException e) {
      throw new PlugInException("Can't create renderer " + className, e);
    }
  }

  /**
   * Renders a field: one with a style as a span of that class holding its
   * value; one of a registered domain by that domain's renderer; one with a
   * target path as an input form item; else as a span holding its value.
   *
   * @param component the field
   * @param fragment where the HTML goes
   * @param contract the terms of the call
   * @throws ClientException when rendering fails
   * @throws DataAccessException when the page's data can't be read
   * @throws PlugInException when a domain's renderer can't be created
   */
  public void render(final Component component, final DocumentFragment fragment,
    final RendererContract contract)
    throws ClientException, DataAccessException, PlugInException {
    final Field field = (Field) component;
    final String renderer = field.getDomain() == null ? null
      : kDomainRenderers.getProperty(field.getDomain());
    if (field.getStyle() == null && renderer != null) {
      createRenderer(renderer).render(field, fragment, this, contract);
      return;
    }
    final Element element;
    if (field.getStyle() == null && field.getBinding().getTargetPath() != null) {
      final String id = addFormItem(field, null, null);
      element = fragment.getOwnerDocument().createElement("input");
      element.setAttribute("type", "text");
      element.setAttribute("id", id);
      element.setAttribute("name", id);
      final String value = getFormItemInitialValue(field, false, null);
      if (value != null) {
        element.setAttribute("value", value);
      }
    } else {
      element = fragment.getOwnerDocument().createElement("span");
      if (field.getStyle() != null) {
        element.setAttribute("class", field.getStyle());
      }
      final Path source = field.getBinding().getSourcePath();
      element.setTextContent(source == null ? null : dataAccessor.get(source));
    }
    fragment.appendChild(element);
  }
}
