/*
 * Stand-in for the client framework's
 * norvora.util.client.domain.render.view.AbstractViewRenderer.
 */
package norvora.util.client.domain.render.view;

import norvora.util.client.ClientException;
import norvora.util.client.model.Component;
import norvora.util.client.model.Field;
import norvora.util.client.view.AbstractComponentRenderer;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.plugin.PlugInException;

import org.w3c.dom.DocumentFragment;

/**
 * A renderer of a field's value.
 */
public abstract class AbstractViewRenderer extends AbstractComponentRenderer {

  @Override
  public void render(final Component component, final DocumentFragment fragment,
    final RendererContext context, final RendererContract contract)
    throws ClientException, DataAccessException, PlugInException {
    render((Field) component, fragment, context, contract);
  }

  /**
   * Renders the field into the fragment.
   *
   * @param field what to render
   * @param fragment where the HTML goes
   * @param context the page's rendering context
   * @param contract the terms of the call
   * @throws ClientException when rendering fails
   * @throws DataAccessException when the page's data can't be read
   * @throws PlugInException when a renderer can't be created
   */
  public abstract void render(Field field, DocumentFragment fragment,
    RendererContext context, RendererContract contract)
    throws ClientException, DataAccessException, PlugInException;
}
