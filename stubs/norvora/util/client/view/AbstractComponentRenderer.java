/*
 * Stand-in for the client framework's
 * norvora.util.client.view.AbstractComponentRenderer: the base of every
 * renderer plug-in.
 */
package norvora.util.client.view;

import java.util.Locale;
import java.util.Properties;

import norvora.util.client.ClientException;
import norvora.util.client.model.Component;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.DataAccessor;
import norvora.util.common.plugin.PlugInException;

import org.w3c.dom.DocumentFragment;

/**
 * A renderer of components into HTML.
 */
public abstract class AbstractComponentRenderer {

  private static final Properties kApplicationProperties =
    DataAccessor.loadProperties("ApplicationConfiguration.properties");

  private Locale locale;

  /**
   * Renders the component into the fragment.
   *
   * @param component what to render
   * @param fragment where the HTML goes
   * @param context the page's rendering context
   * @param contract the terms of the call
   * @throws ClientException when rendering fails
   * @throws DataAccessException when the page's data can't be read
   * @throws PlugInException when a renderer can't be created
   */
  public abstract void render(Component component, DocumentFragment fragment,
    RendererContext context, RendererContract contract)
    throws ClientException, DataAccessException, PlugInException;

  /**
   * @return the locale of the page being rendered
   */
  public Locale getLocale() {
    return locale;
  }

  void setLocale(final Locale locale) {
    this.locale = locale;
  }

  /**
   * @param name the name of an application property
   * @return its value in ApplicationConfiguration.properties, or null
   */
  public String getProperty(final String name) {
    return kApplicationProperties.getProperty(name);
  }
}
