package norvora.widget.render.quicknotes;

import norvora.ieg.player.PlayerUtils;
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
import norvora.util.common.util.JavaScriptEscaper;
import norvora.util.dom.html2.HTMLUtils;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * Renderer for the Norvora QuickNotes widget.
 */
public class QuickNotesRenderer
  extends AbstractComponentRenderer {

  /**
   * Name of the properties file used to store i18n labes
   */
  private static final String kPropertiesFileName = "QuickNotesRenderer";

  /**
   * Field to store note types which map to particular pages
   */
  private static final HashMap<String, String> kPageNameToNoteTypeMap =
    new HashMap<String, String>();

  /**
   * Field used to store the names of the page query parameters which hold
   * the related IDs specific to particular pages.
   */
  private static final HashMap<String, String> kPageNameToRelatedIDParamMap =
    new HashMap<String, String>();

  /**
   * Populate kPageNameToNoteTypeMap and kPageNameToRelatedIDParamMap
   */
  static {
    // Note type codes keyed by page ID. These are used only when the noteType or relatedID query
    // parameter is missing.
    kPageNameToNoteTypeMap.put("Application_smartPanel", "PT19003"); //$NON-NLS-N$
    kPageNameToNoteTypeMap.put("Triage_smartPanel", "PT19001"); //$NON-NLS-N$
    kPageNameToNoteTypeMap.put("Screening_smartPanel", "PT19002"); //$NON-NLS-N$
    kPageNameToNoteTypeMap.put("LifeEvents_smartPanel", "PT19004"); //$NON-NLS-N$
    kPageNameToNoteTypeMap.put("SmartPanelHome", "PT19005"); //$NON-NLS-N$

    // Keys must match those of kPageNameToNoteTypeMap, because the fallback looks up both maps
    // with the same page ID.
    kPageNameToRelatedIDParamMap.put("Application_smartPanel", //$NON-NLS-N$
      "applicationID"); //$NON-NLS-N$
    kPageNameToRelatedIDParamMap.put("Triage_smartPanel", //$NON-NLS-N$
      "participantTriageID"); //$NON-NLS-N$
    kPageNameToRelatedIDParamMap.put("Screening_smartPanel", //$NON-NLS-N$
      "screeningExecutionID"); //$NON-NLS-N$
    kPageNameToRelatedIDParamMap.put("SmartPanelHome", //$NON-NLS-N$
      "concernRoleID"); //$NON-NLS-N$
    kPageNameToRelatedIDParamMap.put("LifeEvents_smartPanel", //$NON-NLS-N$
      "participantLifeEventID"); //$NON-NLS-N$
  }

  /**
   * Render the QuickNotes widget.
   *
   * @param component
   * component to render
   * @param fragment
   * document fragment to render into
   * @param context
   * render context information
   * @param contract
   * renderer contract information
   *
   * @throws ClientException
   * @throws DataAccessException
   * @throws PlugInException
   */
  public void render(Component component, DocumentFragment fragment,
    RendererContext context, RendererContract contract)
    throws ClientException, DataAccessException, PlugInException {

    // outer container element for the widget
    Element divTag = fragment.getOwnerDocument().createElement("div");
    divTag.setAttribute("class", "bx--stack--05");
    // The component must be a Field, or this cast throws ClassCastException.
    Field field = (Field) component;
    // The description is appended straight to the fragment, while the other parts go into divTag,
    // which is appended last. The description therefore comes first in the output.
    drawPageDescription(fragment, context);
    drawSubjectLabel(fragment, context, divTag);
    drawSubjectField(fragment, context, contract, field, divTag);
    drawEditor(fragment, context, contract, field, divTag);
    // include script reference in page
    context.includeScriptURIs(QuickNotesConst.kJSType,
      new String[] {QuickNotesConst.kJScript});
    // get the save and clear button
    drawSaveButton(fragment, context, divTag);
    // append the inner div
    fragment.appendChild(divTag);
  }

  /**
   * This function adds pageDescription to the quicknotes.
   */
  public void drawPageDescription(DocumentFragment fragment,
    RendererContext context) throws ClientException, DataAccessException,
    PlugInException {
    // outer container element for the widget
    Element divTagOne = fragment.getOwnerDocument().createElement("div");
    divTagOne.setAttribute("class", "page-description");

    // inner div and helpText
    String mandatoryHelpText =
      context.getDataAccessor().get(
        ClientPaths.CDEJ_RESOURCES_PATH.extendPath(new String[] {
          "Text.MandatoryField.Icon.Help"})); //$NON-NLS-N$

    // child div and help text
    Element childDivTagTwo = fragment.getOwnerDocument().createElement("div");
    childDivTagTwo.setAttribute("class", "mandatory-icon-help-quicknotes");

    // Set as DOM text, so markup in the resource text is shown literally.
    childDivTagTwo.setTextContent(mandatoryHelpText);
    divTagOne.appendChild(childDivTagTwo);
    fragment.appendChild(divTagOne);

  }

  /**
   * This functions creates a label for the Subject Text
   */
  public void drawSubjectLabel(DocumentFragment fragment,
    RendererContext context, Element divTag) throws ClientException,
    DataAccessException, PlugInException {

    // Same resource key that drawSubjectField reads for the input title.
    String subjectLabelText =
      context.getDataAccessor().get(
        ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(new String[] {
          kPropertiesFileName + "[Subject.Label.Text]"}));
    // Add a "Subject:" text label to the widget
    Element subjectLabel =
      fragment.getOwnerDocument().createElement(QuickNotesConst.kHTMLLabelClass);

    // Set the label CSS classes, mark the label as mandatory and
    // associate it with the subject field
    subjectLabel.setAttribute(QuickNotesConst.kHTMLClassTag, "label-class mandatory-label");
    // Points at kTargetID0, the same ID the save and clear actions use for the subject.
    subjectLabel.setAttribute("for", QuickNotesConst.kTargetID0);
    subjectLabel.setAttribute(QuickNotesConst.kTitle, subjectLabelText);
    // Set text associated with the label
    subjectLabel.setTextContent(subjectLabelText);
    divTag.appendChild(subjectLabel);
  }

  /**
   * This functions creates an editor to enter Subject Text
   */
  public void drawSubjectField(DocumentFragment documentFragment,
    RendererContext context, RendererContract contract, Field field,
    Element divTag) throws ClientException, DataAccessException,
    PlugInException {

    // Render the Subject text field
    FieldBuilder builder = ComponentBuilderFactory.createFieldBuilder();
    // Starts from the widget's own field, so every setting except target path and domain carries
    // over.
    builder.copy(field);
    // set the target path for the field
    builder.setTargetPath(new String[] {QuickNotesConst.kSubjectTextPath});
    // Get the default domain SUBJECT_TEXT from consts
    builder.setDomain(context.getDomain(QuickNotesConst.kSubjectTextDom));
    // use subtext fragment to render the text field
    DocumentFragment subjectTextFragment =
      documentFragment.getOwnerDocument().createDocumentFragment();
    // Rendered into its own fragment so its first node can be given a title before it joins
    // divTag.
    context.render(builder.getComponent(), subjectTextFragment,
      contract.createSubcontract());

    // Get the Subject text from properties
    String subjectLabelText =
      context.getDataAccessor().get(
        ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(new String[] {
          kPropertiesFileName + "[Subject.Label.Text]"}));
    // Get the mandotory text from properties
    String mandatoryTitleText =
      context.getDataAccessor().get(
        ClientPaths.CDEJ_RESOURCES_PATH.extendPath(new String[] {
          "Text.MandatoryField"}));

    // Get the html presentation direction
    String htmlDirection = PlayerUtils.getHtmlPresentationDirection(getLocale());
    // Any other direction, including null, is treated as right-to-left.
    boolean isLTR = ("ltr".equals(htmlDirection));
    String titleElementText = "";
    if (isLTR) {
      // Append the mandatory text at the end of render element title for LTR languages
      titleElementText = subjectLabelText + " "
        + mandatoryTitleText;
    } else {
      // Put the mandatory text at the start of render element title for RTL languages
      titleElementText = mandatoryTitleText + " "
        + subjectLabelText;
    }
    // Get the input element
    Element inputElement = (Element) subjectTextFragment.getFirstChild();
    // Set attribute title to the element
    inputElement.setAttribute("title", titleElementText);

    // The first rendered node must be an Element for the title cast above to work. Appending a
    // fragment moves its children into divTag and leaves the fragment empty.
    divTag.appendChild(subjectTextFragment);

  }

  /**
   * This functions creates an editor to enter Notes Text
   */
  public void drawEditor(DocumentFragment documentFragment,
    RendererContext context, RendererContract contract, Field field,
    Element divTag) throws ClientException, DataAccessException,
    PlugInException {

    // use fieldbuilder to get the text i.e "Notes Text"
    FieldBuilder fBuilder = ComponentBuilderFactory.createFieldBuilder();
    fBuilder.copy(field);
    // set the target path for the field
    fBuilder.setTargetPath(new String[] {QuickNotesConst.kNotesTextPath});
    // Use the QUICKNOTES_EDITOR domain for the notes text
    fBuilder.setDomain(context.getDomain("QUICKNOTES_EDITOR"));
    // use subtext fragment to render the text field
    DocumentFragment textFieldFragment =
      documentFragment.getOwnerDocument().createDocumentFragment();
    // Same pattern as the subject field, but bound to the notes text path.
    context.render(fBuilder.getComponent(), textFieldFragment,
      contract.createSubcontract());
    divTag.appendChild(textFieldFragment);
  }

  /**
   * This function renders the save button to save data. It also
   * renders the clear button. The note type and related ID are
   * passed as parameters to the button actions.
   */
  private void drawSaveButton(DocumentFragment fragment,

  RendererContext context, Element divTag) throws ClientException,
    DataAccessException {

    // UIM page used to save the note
    String uimID = QuickNotesConst.kUIMPage;
    // Container for the save and clear anchors.
    Element div = fragment.getOwnerDocument().createElement("div");
    div.setAttribute("id", "quick-notes-div-action-set");
    div.setAttribute("class", "action-set blue-action-set center");

    String callingPage = context.getPageID();

    // Set the note type and related ID which are stored as query
    // parameters in the page query.

    String noteType = ""; //$NON-NLS-N$
    String relatedID = ""; //$NON-NLS-N$
    // Both query parameters must be present for either to be used. Otherwise the values mapped to
    // the calling page are used.
    String relatedIDPageParam =
      context.getDataAccessor().get(new String[] { "/data/param/"
        + QuickNotesConst.kRelatedID });

    String noteTypePageParam =
      context.getDataAccessor().get(
        new String[] { "/data/param/" + "noteType"});

    // According to the code table check that noteType and relatedID are valid.
    // first check relatedID is a number
    if (relatedIDPageParam != null
      && noteTypePageParam != null) {

      boolean isRelatedIDNotANumber = false;
      boolean isNoteTypeNotValid = false;
      try {
        // Any string Double.parseDouble accepts passes. For example, "1e3" and "NaN" pass, while
        // "12a" fails.
        Double.parseDouble(relatedIDPageParam);
      } catch (NumberFormatException er) {
        isRelatedIDNotANumber = true;
      }

      // check noteType is one of the valid code table values
      Path ctPath = ClientPaths.CODE_TABLE_PATH.extendPath(new String[] { "QuickNotesType" + "[]" }); //$NON-NLS-N$

      // The note type must equal one of the raw code table values exactly.
      List codeList = context.getDataAccessor().getRawList(ctPath);
      context.getDataAccessor().getList(ctPath);
      isNoteTypeNotValid = !codeList.contains(noteTypePageParam);

      // End of check noteType is one of the valid code table values

      if (isRelatedIDNotANumber || isNoteTypeNotValid) {
        // If either check fails, both values are cleared, so the save action receives empty
        // strings.
        noteType = ""; //$NON-NLS-N$
        relatedID = ""; //$NON-NLS-N$
      } else {
        // Query values reach the save script only after passing both checks above.
        noteType = noteTypePageParam;
        relatedID = relatedIDPageParam;
      }
    } else {
      // fall back to the note type and related ID mapped to the calling page
      noteType = kPageNameToNoteTypeMap.get(callingPage);
      // This related ID is not checked as a number, so it is escaped before being placed in the
      // script string.
      relatedID =
        JavaScriptEscaper.escapeText(context.getDataAccessor().get(
          new String[] { "/data/param/"
            + kPageNameToRelatedIDParamMap.get(context.getPageID()) }), true);
    }

    // Add Javascript function for handling enter keypress
    context.includeScripts(QuickNotesConst.kJSType, new String[] { "function hasEnterKeyPressed(event)"
      + "{if(event.keyCode==13)" + "{return true;}else{return false;}}" });

    String saveText =
      context.getDataAccessor().get(
        ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(new String[] {
          kPropertiesFileName + "[Save.Button.Text]"}));

    String clearText =
      context.getDataAccessor().get(
        ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(new String[] {
          kPropertiesFileName + "[Clear.Button.Text]"}));
    // anchor elements used as the save and clear buttons

    Element clearButton = fragment.getOwnerDocument().createElement("a");

    // round corners on clear button
    roundCorners(clearButton, clearText);

    // The clear anchor is created first but appended after save, so save comes first in the action
    // set.
    Element saveButton = fragment.getOwnerDocument().createElement("a");

    // round corners on save button
    roundCorners(saveButton, saveText);

    // Example: quicknotes.save('Intake_addQuickNotesPage.do','PT19003','__o3id0','__o3id1', '42');
    String saveAction =
      "quicknotes.save('" + uimID + "','" + noteType + "','"
        + QuickNotesConst.kTargetID0 + "','"
        + QuickNotesConst.kTargetID1 + "', '" + relatedID + "');";
    saveButton.setAttribute(QuickNotesConst.kOnClick, saveAction);

    // set the title attribute for the save button
    saveButton.setAttribute("title", saveText);
    // tabIndex 0 lets the anchor take keyboard focus. Enter (keyCode 13) then runs the same action
    // as a click through hasEnterKeyPressed.
    saveButton.setAttribute("tabIndex", "0");
    saveButton.setAttribute("onKeyPress", "if(hasEnterKeyPressed(event))" + "{"
      + saveAction + "}");
    // append the save button to the action set element
    div.appendChild(saveButton);

    // Resets the subject and notes fields, addressed by the same IDs the save action uses.
    String clearAction =
      "quicknotes.reset('" + QuickNotesConst.kTargetID0 + "','"
        + QuickNotesConst.kTargetID1 + "');";
    clearButton.setAttribute(QuickNotesConst.kOnClick, clearAction);
    // set the title attribute for the clear button
    clearButton.setAttribute("title", clearText);
    clearButton.setAttribute("tabIndex", "0");
    clearButton.setAttribute("onKeyPress", "if(hasEnterKeyPressed(event))"
      + "{quicknotes.reset('" + QuickNotesConst.kTargetID0 + "','"
      + QuickNotesConst.kTargetID1 + "');" + "}");
    // append the clear button to the action set element
    div.appendChild(clearButton);

    // append the action set div to parent div
    divTag.appendChild(div);

  } // ends drawSaveButton

  /**
   * Method to make the button have round corners
   */
  private void roundCorners(Element button, String text) {

    // appended into the button
    Element span = button.getOwnerDocument().createElement("span");
    // Spans nest left-corner > right-corner > middle, and the label text goes into the innermost
    // span.
    span.setAttribute("class", "left-corner");
    button.appendChild(span);
    Element spanTwo = button.getOwnerDocument().createElement("span");
    spanTwo.setAttribute("class", "right-corner");
    span.appendChild(spanTwo);
    Element spanThree = button.getOwnerDocument().createElement("span");
    spanThree.setAttribute("class", "middle");
    spanTwo.appendChild(spanThree);

    HTMLUtils.appendText(spanThree, text);
  }

}
