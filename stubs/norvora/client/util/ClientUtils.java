/*
 * Stand-in for the client framework's norvora.client.util.ClientUtils.
 */
package norvora.client.util;

import norvora.util.client.path.util.ClientPaths;
import norvora.util.client.view.RendererContext;
import norvora.util.common.path.DataAccessException;

/**
 * Client helpers.
 */
public final class ClientUtils {

  private ClientUtils() {
  }

  /**
   * @param resource the name of a properties file of the project's
   * @param key the key
   * @param context the page's rendering context
   * @return the text of the key in resource.properties, or null
   * @throws DataAccessException when the text can't be read
   */
  public static String getProperty(final String resource, final String key,
    final RendererContext context) throws DataAccessException {
    return context.getDataAccessor().get(
      ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(resource + "[" + key + "]"));
  }
}
