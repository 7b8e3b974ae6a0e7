/*
 * Builds the Find Client search form as an HTML table: one label/input row each for reference,
 * first name, middle initial, last name and date of birth, then one row holding the actions. Label
 * text is read from a resource bundle through the data accessor, and the four text inputs are
 * plain input elements whose key presses call the search script included at the start. The date
 * input and the actions are not built here; the component is copied through a FieldBuilder, given
 * a changed target or source path, and rendered by the context into its own fragment, which is
 * then moved into a table cell. The table is attached to the output fragment only after every row
 * is complete.
 */
package norvora.widget.render.findclient;

import norvora.util.client.ClientException;
import norvora.util.client.model.Component;
import norvora.util.client.model.ComponentBuilderFactory;
import norvora.util.client.model.Field;
import norvora.util.client.model.FieldBuilder;
import norvora.util.client.path.util.ClientPaths;
import norvora.util.client.view.AbstractComponentRenderer;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.Path;
import norvora.util.common.plugin.PlugInException;
import norvora.util.dom.html2.HTMLUtils;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * The FindClientRenderer is used to render the main component of the Find Client Pod. 
 * This class does following tasks. 
 * 1. Render Textboxes and a date field for Individual search criteria and include in the fragment. 
 * 2. Call Find Client Actions component to render Find Client action. 
 */
public class FindClientRenderer extends AbstractComponentRenderer {

  /**
   * The component must be a Field, because it is cast to Field further down to reach its binding;
   * any other Component fails with a ClassCastException.
   */
  public void render(Component component, DocumentFragment fragment,
      RendererContext context, RendererContract contract)
      throws ClientException, DataAccessException, PlugInException {
    
    // create a path prefix pointing at the specified resource bundle
    // for later use to retrieve property values
    final Path resourcePath = ClientPaths.GENERAL_RESOURCES_PATH.extendPath(new String[] {FindClientConst.kPROPERTY_RESOURCE_FILE});

    // Include Javascript code to perform searching
    context.includeScriptURIs(
        FindClientConst.kJSType, 
        new String[] {FindClientConst.kJScript});

    // Create a Table to hold the Search data. 
    final Element table = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTableTag);
    // Border and class are set on the table before any rows are created, so styling does not
    // depend on the rows added later.
    table.setAttribute(FindClientConst.kHTMLBorderAttribute, FindClientConst.kHTMLBorderValue);
    table.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kHTMLFindClientPodBackground);
    
    // Every row goes into this tbody, which is attached to the table only at the end.
    final Element tbody = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLBodyTag);

    // Reference
    final Element trReference = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTRTag);

    final Element tdReference = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    // The label key is appended to the bundle path, giving general resources, then the bundle
    // name, then "pod.field.reference", and the accessor returns that property's text.
    final String referenceText = context.getDataAccessor().get(resourcePath.extendPath(new String[] {FindClientConst.kReferenceProperty}));
    // Added as a text node, so any markup in the property value appears as literal text rather
    // than being parsed.
    final Text tdReferenceLabel= 
      fragment.getOwnerDocument().createTextNode(referenceText);
    
    tdReference.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kReferenceLabelStyle);
    tdReference.appendChild(tdReferenceLabel);
    trReference.appendChild(tdReference);
    
    final Element tdReferenceField = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    final Element tdReferenceTextBox = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLInput);
    tdReferenceTextBox.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kReferenceFieldStyle);  
    // Each text input gets the same handler, so pressing a key in any of them reaches
    // clickSearchButton.
    tdReferenceTextBox.setAttribute(FindClientConst.kOnKeyPress, FindClientConst.kScriptSearch);
    tdReferenceField.appendChild(tdReferenceTextBox);
    trReference.appendChild(tdReferenceField);
    tbody.appendChild(trReference);
    
    // First Name
    final Element trFirstName = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTRTag);
    
    final Element tdFirstName = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    final String firstNameText = 
    	context.getDataAccessor().get(resourcePath.extendPath(new String[] {FindClientConst.kFirstNameProperty}));
    final Text tdFirstNameLabel = 
      fragment.getOwnerDocument().createTextNode(firstNameText);
    tdFirstName.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kFirstNameLabelStyle);
    tdFirstName.appendChild(tdFirstNameLabel);
    trFirstName.appendChild(tdFirstName);
    
    final Element tdFirstNameField = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    final Element tdFirstNameTextBox = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLInput);
    tdFirstNameTextBox.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kFirstNameFieldStyle);  
    tdFirstNameTextBox.setAttribute(FindClientConst.kOnKeyPress, FindClientConst.kScriptSearch);
    tdFirstNameField.appendChild(tdFirstNameTextBox);
    
    // Only the first-name cell gets a generated id, and it goes on the td rather than on the input
    // inside it.
    final String firstNameFieldID = HTMLUtils.getUniqueID();
    tdFirstNameField.setAttribute(FindClientConst.kID, firstNameFieldID);
    trFirstName.appendChild(tdFirstNameField);
    tbody.appendChild(trFirstName);

    // Middle Initial
    final Element trMiddleInitial = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTRTag);
    
    final Element tdMiddleInitial = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    final String middleInitialText = 
    	context.getDataAccessor().get(resourcePath.extendPath(new String[] {FindClientConst.kMiddleInitialProperty}));
    final Text tdMiddleInitialLabel = 
      fragment.getOwnerDocument().createTextNode(middleInitialText);
    tdMiddleInitial.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kMiddleInitialLabelStyle);  
    tdMiddleInitial.appendChild(tdMiddleInitialLabel);
    trMiddleInitial.appendChild(tdMiddleInitial);
    
    final Element tdMiddleInitialField = 
      fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    final Element tdMiddleInitialTextBox = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLInput);
    tdMiddleInitialTextBox.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kMiddleInitialFieldStyle);  
    tdMiddleInitialTextBox.setAttribute(FindClientConst.kOnKeyPress, FindClientConst.kScriptSearch);
    tdMiddleInitialField.appendChild(tdMiddleInitialTextBox);
    trMiddleInitial.appendChild(tdMiddleInitialField);
    tbody.appendChild(trMiddleInitial);
    
    // Last Name
    final Element trLastName = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTRTag);
    
    final Element tdLastName = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    final String lastNameText = 
    	context.getDataAccessor().get(resourcePath.extendPath(new String[] {FindClientConst.kLastNameProperty}));
    final Text tdLastNameLabel = 
      fragment.getOwnerDocument().createTextNode(lastNameText);
    tdLastName.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kLastNameLabelStyle);  
    tdLastName.appendChild(tdLastNameLabel);
    trLastName.appendChild(tdLastName);
    
    final Element tdLastNameField = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    final Element tdLastNameTextBox = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLInput);
    tdLastNameTextBox.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kLastNameFieldStyle);  
    tdLastNameTextBox.setAttribute(FindClientConst.kOnKeyPress, FindClientConst.kScriptSearch);
    tdLastNameField.appendChild(tdLastNameTextBox);
    trLastName.appendChild(tdLastNameField);
    tbody.appendChild(trLastName);

    // Date of Birth
    final Element trDateofBirth = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTRTag);
    // Only the date row is given inline left alignment; the other rows carry no style attribute.
    trDateofBirth.setAttribute(FindClientConst.kHTMLStyleAttribute, FindClientConst.kHTMLStyleTextAlignLeft);
    
    final Element tdDateofBirth = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    final String dateOfBirthText = 
        context.getDataAccessor().get(resourcePath.extendPath(new String[] {FindClientConst.kDateOfBirthProperty}));
    final Text tdDateofBirthLabel = 
      fragment.getOwnerDocument().createTextNode(dateOfBirthText);
    tdDateofBirth.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kDateOfBirthLabelStyle);  
    tdDateofBirth.appendChild(tdDateofBirthLabel);
    trDateofBirth.appendChild(tdDateofBirth);
    
    // Create a Different fragment to render individual components and later include in the Table
    final DocumentFragment dateInput = fragment.getOwnerDocument().createDocumentFragment();

    // Copying the component keeps its existing settings, and only the target path and domain are
    // overridden before rendering.
    final FieldBuilder dateFieldBuilder = ComponentBuilderFactory.createFieldBuilder();
    dateFieldBuilder.copy(component);

    // Resolve the target path
    final Field fieldDatePath = (Field)component;
    // The date is bound below the component's own target path, e.g. target T becomes T extended by
    // "PT19001/findclient/DOB".
    final Path pathDate = fieldDatePath.getBinding().getTargetPath();
    dateFieldBuilder.setTargetPath(pathDate.extendPath(new String[] {FindClientConst.kDatePath}));

    // Resolve the domain association
    dateFieldBuilder.setDomain(context.getDomain(FindClientConst.kSvrDate));

    // Render the date field using the new subcontract / fragment
    context.render(dateFieldBuilder.getComponent(), dateInput, contract.createSubcontract());
    
    // The handler sits on the cell because the date markup comes from another renderer; key
    // presses in the inner input bubble up to this td.
    final Element tdDateofBirthField = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    tdDateofBirthField.setAttribute(FindClientConst.kOnKeyPress, FindClientConst.kScriptSearch);
    // Appending a DocumentFragment moves its children into the cell and leaves the fragment empty,
    // so dateInput cannot be reused afterwards.
    tdDateofBirthField.appendChild(dateInput);
    trDateofBirth.appendChild(tdDateofBirthField);
    tbody.appendChild(trDateofBirth);
    
    // Find ClientButtons
    final Element trFindClient = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTRTag);

    final Element tdFindClientActions = fragment.getOwnerDocument().createElement(FindClientConst.kHTMLTDTag);
    // Spanning two columns lets the actions row cover both the label and input columns of the rows
    // above.
    tdFindClientActions.setAttribute(FindClientConst.kColumnSpan, FindClientConst.kFindClientColumnSpan);  
    tdFindClientActions.setAttribute(FindClientConst.kHTMLClassTag, FindClientConst.kFindClientActions);  

    final DocumentFragment newSearchDocFrag = fragment.getOwnerDocument().createDocumentFragment();

    // The same object as fieldDatePath, cast again; the actions render uses its source binding,
    // whereas the date field used its target binding.
    final Field field = (Field) component;   
    final FieldBuilder actionsFieldBuilder = ComponentBuilderFactory.createFieldBuilder();
    actionsFieldBuilder.copy(component);
      
    final Path sourcePath = field.getBinding().getSourcePath();
    // The actions component reads its data from the source path extended by
    // "find-client/buttons/data", not from the original source path.
    actionsFieldBuilder.setSourcePath(sourcePath.extendPath(new String[] {FindClientConst.kFindClientActionsHTMLPath}));

    // Replaces the copied style with the one the context holds under "span", so the actions field
    // is rendered with that style instead of the original component's.
    actionsFieldBuilder.setStyle(context.getStyle(FindClientConst.kHTMLSpanTag));

    // A separate subcontract is created for each sub-render, as with the date field, so the two
    // renders do not share one contract.
    context.render(actionsFieldBuilder.getComponent(), newSearchDocFrag, contract.createSubcontract());

    tdFindClientActions.appendChild(newSearchDocFrag);
    trFindClient.appendChild(tdFindClientActions);
    tbody.appendChild(trFindClient);

    table.appendChild(tbody);
    
    // Because the table is attached last, an exception thrown by any data lookup or sub-render
    // above leaves the output fragment unchanged.
    fragment.appendChild(table);
  }
}
