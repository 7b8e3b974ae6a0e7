package norvora.widget.render.triage;

import norvora.util.client.ClientException;
import norvora.util.client.domain.render.view.AbstractViewRenderer;
import norvora.util.client.model.ComponentBuilderFactory;
import norvora.util.client.model.Field;
import norvora.util.client.model.FieldBuilder;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.plugin.PlugInException;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * This renders the community services list and the map together.
 */
public class TriageMapAndServicesRenderer extends AbstractViewRenderer {

  public TriageMapAndServicesRenderer() {
    // default constructor.
  }

  /**
   * Places the services list and the map side by side in one two-column table row, rendering each
   * through its own domain. Both children are bound to "map-and-services" under this field's
   * source path. A child path such as "map/config" therefore resolves to
   * "<source>/map-and-services/map/config".
   */
  @Override
  public void render(final Field field, final DocumentFragment host,
    final RendererContext rendererContext, final RendererContract contract)
    throws ClientException, DataAccessException, PlugInException {

    // top level
    final Element div = host.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLDivTag);
    host.appendChild(div);

    // create the table
    final Element table = host.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLTableTag);
    table.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    table.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
    div.appendChild(table);

    /*
     * column specification.
     */
    // col
    final Element col1 = host.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLColumnTag); //$NON-NLS-1$
    // The list column takes 25% and the map column 70%.
    col1.setAttribute("width", "25%"); //$NON-NLS-1$ //$NON-NLS-2$
    table.appendChild(col1);

    // col
    final Element col2 = host.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLColumnTag); //$NON-NLS-1$
    col2.setAttribute("width", "70%"); //$NON-NLS-1$ //$NON-NLS-2$
    table.appendChild(col2);

    // We create a Table row since we have two columns in one row
    final Element row = host.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLTRTag);
    table.appendChild(row);

    // create the first table column
    final Element col1Td = host.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLTDTag);
    row.appendChild(col1Td);

    // Create the field builder with the domain set to the domain use to render
    // community service list
    final FieldBuilder fBuilderForServices = ComponentBuilderFactory
      .createFieldBuilder();
    // Copy the field that was passed in
    fBuilderForServices.copy(field);
    // The copy keeps the rest of the passed field; only the domain and the source path are
    // replaced.
    fBuilderForServices.setDomain(
      rendererContext.getDomain("TRIAGE_SERVICES_LIST_XML")); //$NON-NLS-1$
    // Also set the source binding tp that of the the model in
    // triageMapAndServicesRenderer
    fBuilderForServices.setSourcePath(
      field.getBinding().getSourcePath().extendPath("map-and-services"));//$NON-NLS-1$

    // render the list into the first column
    final DocumentFragment servicesFragment =
      host.getOwnerDocument().createDocumentFragment();
    // Each child gets its own subcontract and its own fragment. Appending a fragment moves its
    // children into the cell and leaves the fragment empty.
    rendererContext.render(fBuilderForServices.getComponent(), servicesFragment,
      contract.createSubcontract());
    col1Td.appendChild(servicesFragment);

    // create the second table column
    final Element col2Td = host.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLTDTag);
    row.appendChild(col2Td);

    /*
     * Here the field builder domain is set to something that will render
     * the map.
     */
    final FieldBuilder fBuilder = ComponentBuilderFactory.createFieldBuilder();
    // Copy the field that was passed in
    fBuilder.copy(field);
    // This uses the same source path as the list, so both children read from one model.
    fBuilder.setDomain(rendererContext.getDomain("INTAKE_TRIAGE_GOOGLE_MAPS_XML")); //$NON-NLS-1$
    // Also set the source binding tp thet of the the model in triageMapAndServicesRenderer
    fBuilder.setSourcePath(
      field.getBinding().getSourcePath().extendPath("map-and-services"));//$NON-NLS-1$

    // render the map into the second column
    final DocumentFragment mapFragment =
      host.getOwnerDocument().createDocumentFragment();
    rendererContext.render(fBuilder.getComponent(), mapFragment,
      contract.createSubcontract());
    col2Td.appendChild(mapFragment);

  }
}
