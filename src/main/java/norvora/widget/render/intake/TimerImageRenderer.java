package norvora.widget.render.intake;

import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;
import norvora.omega3.util.CDEJResources;
import norvora.util.client.ClientException;
import norvora.util.client.model.Component;
import norvora.util.client.model.Field;
import norvora.util.client.view.AbstractComponentRenderer;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.Path;
import norvora.util.common.plugin.PlugInException;

import java.io.Reader;
import java.io.StringReader;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 *
 * Renderer for the Timer field. Converts an XML string whose root element
 * has "image" (status code) and "timerName" child elements into a table
 * showing the timer name and a timer image.
 *
 */
public class TimerImageRenderer extends AbstractComponentRenderer {

  // ___________________________________________________________________________
  /**
   * {@inheritDoc}
   */
  public void render (final Component component, final DocumentFragment target,
    final RendererContext context, final RendererContract contract) throws ClientException,
    DataAccessException, PlugInException {

    // Fetch the field from the component.
    Field field = (Field) component;

    // Fetches the source path for the field to allow for data binding.
    Path sourcePath = field.getBinding().getSourcePath();

    // Fetch the raw data and cast to string
    String value = (String) context.getDataAccessor().getRaw(sourcePath);

    // document is assigned only inside the try. Since the catch always throws, document is
    // definitely set afterwards.
    final Document document;

    // Process the input as SAX string
    try {
      SAXBuilder     saxBuilderObj = new SAXBuilder();
      // Reject DOCTYPE declarations so no external entities are resolved
      saxBuilderObj.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      // A null raw value makes StringReader throw NullPointerException, which the catch below
      // turns into a DataAccessException like any parse failure.
      Reader         in            = new StringReader(value);

      // Build the document from the string
      document = saxBuilderObj.build(in);
    } catch (Exception e) {
      // Every failure is printed and rethrown wrapped, so callers see only DataAccessException.
      e.printStackTrace();
      throw new DataAccessException("Can't read the timer's XML", e);
    }

    // Fetch the values
    final String image = document.getRootElement().getChild(RendererConst.kTimerImage).getValue();
    // Both children must sit directly under the root. JDOM's getChild returns null when one is
    // missing, and getValue would then throw NullPointerException.
    final String name  = document.getRootElement().getChild(RendererConst.kTimerName).getValue();

    // Create a table
    Element table = target.getOwnerDocument().createElement(RendererConst.kHTMLTableTag);

	table.setAttribute("style", "margin: -5px;");

	// Create a row
	Element tr = target.getOwnerDocument().createElement("tr");
    table.appendChild(tr);

    // Create td for the name
    Element tdOne = target.getOwnerDocument().createElement("td");
	tdOne.setAttribute("style", "background: none; border-bottom: 0px");
    tdOne.setAttribute("ALIGN", "LEFT");
    tdOne.setTextContent(name);
    tr.appendChild(tdOne);

    // Create a td for the timer image
    Element tdTwo = target.getOwnerDocument().createElement("td");
	tdTwo.setAttribute("style", "background: none; border-bottom: 0px");
    // The fixed 15% width leaves the rest of the row for the name.
    tdTwo.setAttribute("width", "15%");
    tdTwo.setAttribute("ALIGN","RIGHT");

    // Check for time over status code
    if ("TC19002".equals(image)) {
      // If time over show red image

      Element redImage = target.getOwnerDocument().createElement(RendererConst.kHTMLIMGAttribute);
      // tabindex -1 keeps the image out of the keyboard tab order.
      redImage.setAttribute("tabindex","-1");
      redImage.setAttribute(RendererConst.kHTMLSRCAttribute, "../Images/icon_time_over.png");
      // Localized alt text
      redImage.setAttribute(RendererConst.kHTMLALTAttribute,
        CDEJResources.getProperty("altText.icon.redTimer"));
      tdTwo.appendChild(redImage);
    }

    // Check for time reaching status code
    if ("TC19003".equals(image)) {
      // If time reaching show orange image
      Element orangeImage = target.getOwnerDocument().createElement(RendererConst.kHTMLIMGAttribute);
      orangeImage.setAttribute("tabindex","-1");
      orangeImage.setAttribute(RendererConst.kHTMLSRCAttribute, "../Images/icon_time_reaching.png");
      // Localized alt text
      orangeImage.setAttribute(RendererConst.kHTMLALTAttribute,
        CDEJResources.getProperty("altText.icon.orangeTimer"));
      tdTwo.appendChild(orangeImage);
    }

    // The cell is appended even when the code matches neither status, so the row always has two
    // cells and the image cell may be empty.
    tr.appendChild(tdTwo);

    // Add the table to the document.
    target.appendChild(table);
  }

}
