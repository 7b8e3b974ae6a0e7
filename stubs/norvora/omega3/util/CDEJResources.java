/*
 * Stand-in for the client framework's norvora.omega3.util.CDEJResources: the
 * framework's texts, read from the project's CDEJResources.properties.
 */
package norvora.omega3.util;

import java.util.Properties;

import norvora.util.common.path.DataAccessor;

/**
 * The framework's resource texts.
 */
public final class CDEJResources {

  private static final Properties kResources =
    DataAccessor.loadProperties("CDEJResources.properties");

  private CDEJResources() {
  }

  /**
   * @param key the text's key
   * @return the text, or null
   */
  public static String getProperty(final String key) {
    return kResources.getProperty(key);
  }
}
