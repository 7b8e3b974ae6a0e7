package norvora.widget.render.quicknotes;

import norvora.util.client.ClientException;
import norvora.util.client.domain.render.edit.AbstractEditRenderer;
import norvora.util.client.model.Field;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.util.JavaScriptEscaper;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Renderer that supports rich text
 */
public class QuickNotesRichTextEditRenderer extends AbstractEditRenderer {

  /**
   * implementation constructor
   */
  public QuickNotesRichTextEditRenderer() {
  }

  // ___________________________________________________________________________
  /**
   * Render the widget into the supplied fragment using the supplied context and
   * contract.
   *
   * @param field
   * The <code>Field</code> containing configuration/data.
   * @param fragment
   * <code>DocumentFragment</code> to render to.
   * @param context
   * The current <code>RenderContext</code>.
   * @param contract
   * The <code>RenderContract</code> in which to invoke the renderer.
   */
  @Override
  public void render(Field field, DocumentFragment fragment,
    RendererContext context, RendererContract contract) throws ClientException,
    DataAccessException {

    // Escaped because the parameter values end up inside single-quoted JavaScript strings.
    String label =
      JavaScriptEscaper.escapeText((String) field.getParameters().get("LABEL"),
        true);

    // create a target for the finalform to assign a unique ID for the field
    String targetID = context.addFormItem(field, label, null);

    // Include the script which support our rich text editing
    context.includeScriptURIs("text/javascript",
      new String[] { "../cefwidgets/ckeditor/ckeditor.js" });

    // Defaults below apply only when the escaped parameter is null.
    String configFile =
      JavaScriptEscaper.escapeText((String) field.getParameters().get("CONFIG"),
        true);
    String height =
      JavaScriptEscaper.escapeText(
        (String) field.getParameters().get("HEIGHT"), true);
    String width =
      JavaScriptEscaper.escapeText((String) field.getParameters().get("WIDTH"),
        true);
    String widthUnits =
      JavaScriptEscaper.escapeText(
        (String) field.getParameters().get("WIDTH_UNITS"), true);
    // Set the defaults if the value has not been set via the property.

    if (configFile == null) {
      configFile = "quicknote_settings.js";
    }
    if (height == null) {
      height = "70px";
    }
    if (widthUnits == null) {
      widthUnits = "PERCENT";
    }
    // "%" is appended only for PERCENT units. For example, "80" becomes "80%", and other units are
    // passed as given. The default "100%" already carries its unit.
    if (width == null) {
      width = "100%";
    } else if (width != null) {
      if (widthUnits.equals("PERCENT")) {
        width = width + "%";
      }
    }

    // Create the text area within which the rich text editor will
    // initially operate in. The NAME and ID must match so the form
    // can identify the control.

    Element richTextWidget =
      fragment.getOwnerDocument().createElement("textarea");
    // The id and name must both be targetID so the form can find the textarea.
    richTextWidget.setAttribute("id", targetID);
    richTextWidget.setAttribute("name", targetID);

    // Include the script which initializes the rich text editor.
    context.includeScriptURIs("text/javascript",
      new String[] { "../CDEJ/jscript/rte.js" });

    // When the page is loaded (on interact operations also) invoke the
    // 'initialize()' function in the <CDEJ>/jscript/rte.js file to initialize
    // the RTE.
    String scriptText =
      "dojo.addOnLoad(function(){ initialize('" + targetID + "', '"
        + configFile + "', '" + height + "', '" + width + "')  });";
    // Example: initialize('<targetID>', 'quicknote_settings.js', '70px', '100%') runs on page
    // load.
    context.includeScripts("text/javascript", new String[] { scriptText });

    // Set the current value of the rich text area. First need to get the
    // field value. If it is null then need to get it from the source.
    // If the field setting was taken from the target then it will not
    // supply a value initially but during interact operations when a
    // server side validation fails the previous user supplied value will
    // be returned and used to set the current value of the widget.
    String value = context.getFormItemInitialValue(field, false, null);
    // The form value, such as a value resubmitted after failed validation, takes precedence. The
    // source path is read only when there is no form value.
    if ((value == null) && (field.getBinding().getSourcePath() != null)) {
      value = context.getDataAccessor().get(field.getBinding().getSourcePath());
    }
    // An empty or null value is replaced by a single space so the editor still renders its
    // styling.
    if (value != null && value.length() > 0) {
      // Create the initial value text node.
      Node text = fragment.getOwnerDocument().createTextNode(value);
      // Add it as a child of the text area.
      richTextWidget.appendChild(text);
    } else {
      // The text area is given a non empty text node so that the editor
      // renders its initial styling around the edit box area.

      richTextWidget.appendChild(fragment.getOwnerDocument().createTextNode(
        " "));
    }
    // Append the text area to the parent widget
    fragment.appendChild(richTextWidget);
  }
}
