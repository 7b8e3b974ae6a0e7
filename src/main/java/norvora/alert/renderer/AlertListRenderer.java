/*
 * Renders an alert panel into a DOM fragment from data under the field's binding source path: a
 * title, a title image, and a list of messages each paired with an icon. render reads all four
 * values first. It appends nothing unless there is at least one message and exactly one icon per
 * message. Otherwise it appends a header div and then a list div to parentNode. Every element is
 * created from parentNode's owner document, so the fragment must belong to a document.
 */
package norvora.alert.renderer;

import norvora.util.client.ClientException;
import norvora.util.client.domain.render.view.AbstractViewRenderer;
import norvora.util.client.model.Field;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.plugin.PlugInException;

import java.util.List;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * This class renders a list of alerts for a given configuration.
 */
public class AlertListRenderer extends AbstractViewRenderer {

  @Override
  public void render(final Field field, final DocumentFragment parentNode,
      final RendererContext context, final RendererContract contract)
      throws ClientException, DataAccessException, PlugInException {

    // Each value is read at a path made by extending the binding's source path with a relative
    // path constant. The title and its image are single values; messages and icons are lists.
    final String alertTitle = context.getDataAccessor().get(
        field.getBinding().getSourcePath().extendPath(
            AlertRendererConst.kHTMLAlertTitleTextTag));

    final String alertTitleImageLocation = context.getDataAccessor().get(
        field.getBinding().getSourcePath().extendPath(
            AlertRendererConst.kHTMLImageTitleLocationTag));
    
    // The two lists are read separately and paired only by index, so the order in which the
    // accessor returns each list decides which icon goes with which message.
    final List<String> messageList = context.getDataAccessor().getList(
        field.getBinding().getSourcePath().extendPath(
            AlertRendererConst.kHTMLAlertTextTag));

    final List<String> iconList = context.getDataAccessor().getList(
        field.getBinding().getSourcePath().extendPath(
            AlertRendererConst.kHTMLImageLocationTag));

    
    // Ensure that data already exists in messages and icons lists. Render only if data
    // exists
    if ((messageList.size() == 0) || (messageList.size() != iconList.size())) {
      // Example: two messages with one icon, or no messages at all, produce no markup, not even
      // the title header.
      return;
    }
    
    // <div>
    final Element divHeader = parentNode.getOwnerDocument().createElement(
      AlertRendererConst.kHTMLDivTag);
    parentNode.appendChild(divHeader);
    
    Element divTitleImageEle = parentNode.getOwnerDocument().createElement(
      AlertRendererConst.kHTMLDivTag);
    divHeader.appendChild(divTitleImageEle);
    divTitleImageEle.setAttribute(AlertRendererConst.kHTMLClass,
        AlertRendererConst.kHTMLAlertImageTitleClass);
    
    // The header image uses the literal element name "image", the same value kHTMLInputTypeImage
    // supplies for the row icons.
    final Element imageEleHeader = parentNode.getOwnerDocument().createElement(
       "image");
    imageEleHeader.setAttribute(AlertRendererConst.kHTMLSrcTag,
        alertTitleImageLocation);
    
    divTitleImageEle.appendChild(imageEleHeader);
    
    Element divTitleEle = parentNode.getOwnerDocument().createElement(
      AlertRendererConst.kHTMLDivTag);
    divHeader.appendChild(divTitleEle);
    divTitleEle.setAttribute(AlertRendererConst.kHTMLClass,
        AlertRendererConst.kHTMLAlertTitleClass); 
    
    final Element titleUrgentAlert = parentNode.getOwnerDocument().createElement(
      AlertRendererConst.kHTMLTDTag);
    divTitleEle.appendChild(titleUrgentAlert);
    // setTextContent stores the title as a text node, so its content is not parsed as markup.
    titleUrgentAlert.setTextContent(alertTitle);
    
    
    // <div>
    final Element divEle = parentNode.getOwnerDocument().createElement(
      AlertRendererConst.kHTMLDivTag);
    parentNode.appendChild(divEle);

    // Set DIV class
    divEle.setAttribute(AlertRendererConst.kHTMLClass,
      AlertRendererConst.kHTMLAlertListClass);

    // Create Table Tag
    final Element table = parentNode.getOwnerDocument().createElement(
      AlertRendererConst.kHTMLTableTag);
    table.setAttribute(AlertRendererConst.kHTMLStyle,
      "margin-bottom: 0px; width: 97%");
    divEle.appendChild(table);

    // The two col elements split the table width, 3% for the icon column and 97% for the text
    // column. They are appended before tbody so they come ahead of the rows.
    final Element tableColumn1 = parentNode.getOwnerDocument().createElement(
      AlertRendererConst.kHTMLColumnTag);
    tableColumn1.setAttribute("width", "3%");
    
    final Element tableColumn2 = parentNode.getOwnerDocument().createElement(
        AlertRendererConst.kHTMLColumnTag);
      tableColumn2.setAttribute("width", "97%"); 
      
    table.appendChild(tableColumn1);
    table.appendChild(tableColumn2);
    
    final Element tableBody = parentNode.getOwnerDocument().createElement(
      AlertRendererConst.kHTMLTableBodyTag);
    table.appendChild(tableBody);

    // One row per message, with index i picking the matching icon. For example, messages [A, B]
    // with icons [a.png, b.png] yield rows (a.png, A) and (b.png, B). The earlier size check keeps
    // iconList.get(i) in range.
    for (int i = 0; i < messageList.size(); i++) {
        Element tableRow = parentNode.getOwnerDocument().createElement(
                AlertRendererConst.kHTMLTRTag);
        tableBody.appendChild(tableRow);
        // img
        Element imageTD = parentNode.getOwnerDocument().createElement(
            AlertRendererConst.kHTMLTDTag);
        tableRow.appendChild(imageTD);
        
        final Element imageEle = parentNode.getOwnerDocument().createElement(
            AlertRendererConst.kHTMLInputTypeImage);
        imageEle.setAttribute(AlertRendererConst.kHTMLSrcTag, iconList.get(i));
        imageTD.appendChild(imageEle);
        
        // text
        Element textTD = parentNode.getOwnerDocument().createElement(
            AlertRendererConst.kHTMLTDTag);
        tableRow.appendChild(textTD);

        textTD.setTextContent(messageList.get(i));
    }
    
  }
}
