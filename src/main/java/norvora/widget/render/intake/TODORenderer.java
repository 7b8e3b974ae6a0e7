/*
 * Builds an HTML to-do list from the items under the "advice" element of the field's source path.
 * It counts those items, lays them out three per table row, and renders each one through a nested
 * field component bound to that item's path. A tick image marks every item whose status differs
 * from the unsigned code, and those items are tallied as completed. The item table is then wrapped
 * in a bordered frame table with a localized header, a toggle arrow and a summary row of totals.
 * The frame is appended to the target only when at least one item exists. Tag names, paths and
 * style values come from RendererConst.
 */
package norvora.widget.render.intake;

import norvora.client.util.ClientUtils;
import norvora.omega3.util.CDEJResources;
import norvora.util.client.ClientException;
import norvora.util.client.model.Component;
import norvora.util.client.model.ComponentBuilderFactory;
import norvora.util.client.model.Field;
import norvora.util.client.model.FieldBuilder;
import norvora.util.client.view.AbstractComponentRenderer;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.Path;
import norvora.util.common.plugin.PlugInException;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * Renderer for the TODO page.  Takes a field, either initialized with an
 * Advice structure in its source path, or surrounded by a transclude with
 * the Advice structure element.  Then renders a table of the items, each
 * with a tick image next to it unless its status is unsigned.
 *
 */
public class TODORenderer extends AbstractComponentRenderer {

  // ___________________________________________________________________________
  /**
   * {@inheritDoc}
   */
  public void render (final Component component, final DocumentFragment target,
    final RendererContext context, final RendererContract contract)
    throws ClientException, DataAccessException, PlugInException {
    // One builder is reused for every item. Each iteration overwrites its source path and style
    // before calling getComponent, so an item's nested field differs from the others only through
    // those two setters.
    FieldBuilder fBuilder = ComponentBuilderFactory.createFieldBuilder();

    // The cast assumes this renderer is registered only for field components; any other component
    // type fails here with ClassCastException.
    Field field = (Field) component;
    // Resource bundle name and property keys for the header title, the task count text and the
    // completed count text, all read through ClientUtils.getProperty with the context.
    final String resource = "TODORenderer";
    final String ApplicationToDoListTitle = "TODO.Header.Text";
    final String ApplicationToDoTask = "TODO.Tasks.Text";
    final String ApplicationToDoCompleted = "TODO.Completed.Text";
    /**
     *  Fetches the path to the Advice service structure and extends
     * it with an "advice" element.  This path will be used
     * by other components to fetch the data being rendered
     * and should be bound by the source path of the field.
     */
    Path adviceItemPath = field.getBinding().getSourcePath().extendPath(
        RendererConst.kAdviceTag);

    // Number of items to display
    int numberOfRows = 0;
    /**
     * Create necessary metadata elements to manipulate document fragment
     */

    Element listContainer = target.getOwnerDocument().createElement(
      RendererConst.kHTMLDivTag);

    Element table = target.getOwnerDocument().createElement(RendererConst.kHTMLTableTag);

	table.setAttribute("style", "background-color: #f1f4fe; border: 1px solid #f1f4fe;");

    /*
     * The source path may not contain any nested items
     */
    try {
      // Counts the item children under advice. A missing advice structure raises
      // DataAccessException, which is swallowed so the count stays zero and nothing is appended to
      // the target.
      numberOfRows = context.getDataAccessor().count(
        adviceItemPath.extendPath(RendererConst.kItemPath));
    } catch (DataAccessException e) {
      // continue on -number of rows will be zero from here
    }

    // Each item takes one of three slots per row, and each slot emits three td cells (tick,
    // spacer, item), so a full row holds nine cells.
    int numberOfColumns = 3;
    // Incremented for each item whose status differs from kStatusCode and shown later in the
    // summary row.
    int numberOfCompleted = 0;

    // Index starts at 1
    /*
     * Add items to the table starting in top left corner and traverse across rows by one
     * index.
     *
     */
    for (int i = 1; i <= numberOfRows;) {
      // The row is created and attached before its cells. The outer loop condition guarantees at
      // least one item remains, so no empty row is ever added.
      Element tr = target.getOwnerDocument().createElement("tr");
      table.appendChild(tr);

      for (int j = 1; j <= numberOfColumns; j++) {
        // i advances here, not in the outer for header, so its value carries over from one row to
        // the next; index is the 1-based position of the item.
        int index = i++;

        // Breaks from loop when number of items is exhausted
        if (i > numberOfRows + 1) {
          // Because i has already been incremented, i > numberOfRows + 1 means index >
          // numberOfRows. With 4 items, row one gets indices 1 to 3 and row two gets 4; index 5
          // then makes i equal 6, which is greater than 5, so row two ends after one item.
          break;
        }

        // Extends the path, binds the item as the source then builds
        // the text item
        Path itemPath = adviceItemPath.extendPath(
          RendererConst.kItemFilter).applyIndex(0,
          index, true);
        // itemPath is item[] under advice, with the 1-based index applied at position 0 so that it
        // addresses a single item. The nested field is bound to that path and given the
        // advice-item style.
        fBuilder.setSourcePath(itemPath);
        fBuilder.setStyle(context.getStyle(RendererConst.kAdviceItemStyle));

        // Each item renders into its own fresh fragment under a subcontract. Its output stays
        // separate until it is appended to the item cell at the end of the iteration.
        DocumentFragment adviceItemFieldFragment = target.getOwnerDocument().createDocumentFragment();
        context.render(fBuilder.getComponent(), adviceItemFieldFragment,contract.createSubcontract());

        Element tdForAdviceItem = target.getOwnerDocument().createElement(RendererConst.kHTMLTDTag);
        tdForAdviceItem.setAttribute(RendererConst.kHTMLStyleAttribute, "background-color: #f1f4fe");

        // The tick column is fixed at 10px wide. The tick image is added below only for completed
        // items, so the cell stays empty for items with kStatusCode.
        final Element tdForTick = target.getOwnerDocument().createElement(RendererConst.kHTMLTDTag);
        tdForTick.setAttribute(RendererConst.kHTMLStyleAttribute, RendererConst.kTickImageStyleValue + "; " + "background-color: #f1f4fe");

		Element tdForSpace = target.getOwnerDocument().createElement(RendererConst.kHTMLTDTag);
        tdForSpace.setAttribute("class", "inner-table-td-for-space-class");
        tdForSpace.setAttribute("style", "background-color: #f1f4fe");
        Element img = target.getOwnerDocument().createElement(RendererConst.kHTMLIMGAttribute);

		// The image element is built for every item with the tick path, localized alt text and
		// right alignment, but it is attached only in the completed branch.
		img.setAttribute(RendererConst.kHTMLSRCAttribute, RendererConst.kTickImagePath);
        // Add Tick Mark image based on the signature status
        img.setAttribute(RendererConst.kHTMLALTAttribute,
        // Localized alt text
          CDEJResources.getProperty("altText.icon.greenTick"));
        // Reads the item's status attribute from the same item path the nested field is bound to.
        String tickStatus = context.getDataAccessor().get(itemPath.extendPath(RendererConst.kStatusAttribute));
        img.setAttribute(RendererConst.kHTMLAlignAttribute, RendererConst.kHTMLAlignValue);
        // Any status other than kStatusCode, compared case-insensitively, counts as completed and
        // gets the tick. Only that one code leaves the tick cell blank and out of the tally.
        if(!tickStatus.equalsIgnoreCase(RendererConst.kStatusCode)){
			numberOfCompleted++;
			tdForTick.appendChild(img);
			tdForTick.setAttribute(RendererConst.kHTMLAlignAttribute, RendererConst.kHTMLAlignValue);
		}

        tdForAdviceItem.appendChild(adviceItemFieldFragment);
        // Cells are appended per item in the order tick, spacer, then the rendered item text.
        tr.appendChild(tdForTick);
		tr.appendChild(tdForSpace);
        tr.appendChild(tdForAdviceItem);
      }
    }

    // Append rows only if at least one item is present
    if (numberOfRows > 0) {
      // Everything from here on runs only when at least one item was counted, so zero items means
      // the target receives no output at all.
      listContainer.appendChild(table);

      /*****************************************************************************************************************
       * The section below is for the main cluster, which includes the tick marks, headers, arrows, and sub-title line
      ****************************************************************************************************************/

		Element mainCluster = target.getOwnerDocument().createElement(RendererConst.kHTMLDivTag);
      // The frame table has a thead with three header cells and four body rows. The outer cells of
      // each body row draw the grey side borders, and the item list sits in the middle cell of the
      // third row.
      Element newTable  = target.getOwnerDocument().createElement(RendererConst.kHTMLTableTag);

		// The frame's id toggleTODOTable and the row ids tr1 to tr4 are fixed strings that page
		// scripts and styles can target.
		newTable.setAttribute("id", "toggleTODOTable");
		Element tHead  = target.getOwnerDocument().createElement("thead");
		newTable.appendChild(tHead);

		Element trForHead = target.getOwnerDocument().createElement("tr");
		tHead.appendChild(trForHead);

			Element th1 = target.getOwnerDocument().createElement("th");
			trForHead.appendChild(th1);
			th1.setAttribute("class", "th-col-One");
			th1.setAttribute("style", "border-left:1px medium #fbcb5d;");

      /** The section for th-col-Two, which contains the header and down arrow
       */
			Element th2 = target.getOwnerDocument().createElement("th");
			th2.setAttribute("class", "th-col-Two collapse");
			trForHead.appendChild(th2);

				Element th2span1 = target.getOwnerDocument().createElement("span");
				th2span1.setAttribute("class", "header-wrapper");
				th2.appendChild(th2span1);

					Element th2h2 = target.getOwnerDocument().createElement("h2");
					// The same localized header string serves as the h2 title attribute and as the
					// visible span text.
					th2h2.setAttribute("title", ClientUtils.getProperty(resource, ApplicationToDoListTitle, context));
					th2h2.setAttribute("class", "collapse");
					th2span1.appendChild(th2h2);

						Element th2span  = target.getOwnerDocument().createElement("span");
						th2span.setAttribute("class", "th-col-Two-img");
						th2span.setAttribute("style", "font-family: Tahoma; color: #000000;");
						th2span.setTextContent(ClientUtils.getProperty(resource, ApplicationToDoListTitle, context));
						th2h2.appendChild(th2span);

            /*****************************************************
          Toggle arrow element
          ****************************************************/
						Element th2span2  = target.getOwnerDocument().createElement("div");

						th2span2.setAttribute("id", "th2span2");
						th2span2.setAttribute("class", "toggle-image-ci");
            th2span2.setAttribute("onclick", "show_hide('toggleTable')");

						th2h2.appendChild(th2span2);

			Element th3 = target.getOwnerDocument().createElement("th");
			trForHead.appendChild(th3);
			th3.setAttribute("class", "th-col-three");

		Element tBody = target.getOwnerDocument().createElement("tbody");
		newTable.appendChild(tBody);

			Element trOne = target.getOwnerDocument().createElement("tr");
			trOne.setAttribute("id", "tr1");
			tBody.appendChild(trOne);

				Element firstTdForFirstTr = target.getOwnerDocument().createElement("td");
				trOne.appendChild(firstTdForFirstTr);
				firstTdForFirstTr.setAttribute("style", "background-color: #d9e4f6; border-left:1px solid #B6B6B6;");

				Element secondTdForFirstTr = target.getOwnerDocument().createElement("td");
				secondTdForFirstTr.setAttribute("style", "background-color: #d9e4f6; text-align: right");
				secondTdForFirstTr.setAttribute("class", "two-col-tr-one");

					Element tahomaFontForFirstTr = target.getOwnerDocument().createElement("font");
					tahomaFontForFirstTr.setAttribute("face", "Tahoma");
					tahomaFontForFirstTr.setAttribute("color", "#5a5a5a");
					// The summary is plain concatenation: total count, a space, the task text, the
					// completed count, a space, the completed text. With 4 items, one of them at
					// kStatusCode, it reads "4 " + task text + "3 " + completed text. Any spacing
					// between the task text and the completed count must come from the property
					// values.
					tahomaFontForFirstTr.setTextContent
					(numberOfRows + " " + ClientUtils.getProperty(resource, ApplicationToDoTask, context) + numberOfCompleted + " " + ClientUtils.getProperty(resource, ApplicationToDoCompleted, context));
					secondTdForFirstTr.appendChild(tahomaFontForFirstTr);

				trOne.appendChild(secondTdForFirstTr);
				Element thirdTdForFirstTr = target.getOwnerDocument().createElement("td");
				trOne.appendChild(thirdTdForFirstTr);
				thirdTdForFirstTr.setAttribute("style", "background-color: #d9e4f6; border-right:1px solid #B6B6B6;");

				trOne.appendChild(thirdTdForFirstTr);

			// The second body row is an empty spacer in the light background, with side borders on
			// its outer cells.
			Element trTwo = target.getOwnerDocument().createElement("tr");

			trTwo.setAttribute("style", "border-right:1px solid #e5edf9");
			trTwo.setAttribute("class", "tr-two-td-two");
			trTwo.setAttribute("id", "tr2");

				Element firstTdForSecondTr = target.getOwnerDocument().createElement("td");
				firstTdForSecondTr.setAttribute("style", "background-color: #f1f4fe; border-left:1px solid #B6B6B6;");
				firstTdForSecondTr.setAttribute("class", "first-td-for-second-tr-class");

				trTwo.appendChild(firstTdForSecondTr);

				Element secondTdForSecondTr = target.getOwnerDocument().createElement("td");
				secondTdForSecondTr.setAttribute("style", "background-color: #f1f4fe");
				trTwo.appendChild(secondTdForSecondTr);

				Element thirdTdForSecondTr = target.getOwnerDocument().createElement("td");
				thirdTdForSecondTr.setAttribute("style", "background-color: #f1f4fe; border-right:1px solid #B6B6B6;");
				thirdTdForSecondTr.setAttribute("class", "third-td-for-second-tr-class");

			trTwo.appendChild(thirdTdForSecondTr);

			tBody.appendChild(trTwo);

      /**************************   TR 3  **********************************/
			Element trThree = target.getOwnerDocument().createElement("tr");
			trThree.setAttribute("id", "tr3");

				Element firstTdForThirdTr = target.getOwnerDocument().createElement("td");
				firstTdForThirdTr.setAttribute("style", "background-color: #f1f4fe; border-left:1px solid #B6B6B6;");

				trThree.appendChild(firstTdForThirdTr);

				Element secondTdForThirdTr = target.getOwnerDocument().createElement("td");

				// The item table built earlier is placed in the middle cell of the third row.
				secondTdForThirdTr.appendChild(listContainer);
				secondTdForThirdTr.setAttribute("class", "tr-two-td-two");
				trThree.appendChild(secondTdForThirdTr);

				Element thirdTdForThirdTr = target.getOwnerDocument().createElement("td");
				thirdTdForThirdTr.setAttribute("style", "background-color: #f1f4fe; border-right:1px solid #B6B6B6;");
				trThree.appendChild(thirdTdForThirdTr);

			tBody.appendChild(trThree);

      /**************************   TR 4  **********************************/
			Element trFour = target.getOwnerDocument().createElement("tr");
			// The fourth row closes the frame, with bottom borders on all three cells and side
			// borders on the outer ones.
			trFour.setAttribute("id", "tr4");

				Element firstTdForFourthTr = target.getOwnerDocument().createElement("td");
				firstTdForFourthTr.setAttribute("style", "background-color: #f1f4fe; border-bottom:1px solid #B6B6B6; border-left:1px solid #B6B6B6;");
				firstTdForFourthTr.setAttribute("class", "first-td-for-fourth-tr-class");
				trFour.appendChild(firstTdForFourthTr);

				Element secondTdForFourthTr = target.getOwnerDocument().createElement("td");
				secondTdForFourthTr.setAttribute("style", "background-color: #f1f4fe; border-bottom:1px solid #B6B6B6;");
				trFour.appendChild(secondTdForFourthTr);

				Element thirdTdForFourthTr = target.getOwnerDocument().createElement("td");
				thirdTdForFourthTr.setAttribute("style", "background-color: #f1f4fe; border-right:1px solid #B6B6B6; border-bottom:1px solid #B6B6B6;");
				thirdTdForFourthTr.setAttribute("class", "third-td-for-fourth-tr-class");
				trFour.appendChild(thirdTdForFourthTr);

			tBody.appendChild(trFour);


      /**************************************
       * That is the end of the table
       *************************************/
      mainCluster.appendChild(newTable);
      // The target is touched only once, after the whole structure has been built.
      target.appendChild(mainCluster);
    }
  }

}
