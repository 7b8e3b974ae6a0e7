package norvora.widget.render.triage;

import norvora.util.client.ClientException;
import norvora.util.client.domain.render.view.AbstractViewRenderer;
import norvora.util.client.model.Field;
import norvora.util.client.path.util.ClientPaths;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.Path;
import norvora.util.common.plugin.PlugInException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * This allows checkboxes to be used to select items from a list.
 *
 */
public class TriageCommunityServiceListRenderer extends AbstractViewRenderer {

  private static String goButtonAltTextProperty = "Go.Button.Alt.Text"; //$NON-NLS-1$

  /**
   * The checkbox ID is the service reference plus "box", e.g. reference "42" gives "42box".
   */
  private String getInputID(final String reference) {
    return reference + "box"; //$NON-NLS-1$
  }

  /**
   * Puts the reference in single quotes, e.g. "boxclick(this, '42')". The handler and the checkbox
   * ID both derive from the same reference.
   */
  private String getOnClick(final String reference) {
    return "boxclick(this, '" + reference + "')";//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
  }

  /**
   * Renders an address search box with a Go button, then a titled list with one checkbox entry per
   * service offering. All labels come from a Java properties file named by the
   * "list-services-properties" property, not from the message resources.
   */
  @Override
  public void render(final Field field, final DocumentFragment documentFragment,
    final RendererContext context, final RendererContract contract)
    throws ClientException, DataAccessException, PlugInException {

    // Get the Java properties file named as an application property
    final String resourceName = getProperty("list-services-properties");//$NON-NLS-1$
    // Get the path
    Path resourcePath = ClientPaths.APP_RESOURCE_PATH
      .extendPath(resourceName);
    // The "binary" segment makes getRaw return the resource content, which is then read as an
    // InputStream.
    resourcePath = resourcePath
      .extendPath(TriageRendererConst.kBinary);
    final InputStream stream = (InputStream) context.getDataAccessor()
      .getRaw(resourcePath);

    final Properties listServicesProperties = new Properties();
    // Load the properties from the stream
    try {
      // On an IOException the trace is printed and rendering carries on with whatever was loaded.
      // Any property that was not loaded reads as null.
      listServicesProperties.load(stream);
      stream.close();
    } catch (final IOException e) {
      e.printStackTrace();
    }
    // Get the properties from the Properties file.
    final String addressBoxText = (String) listServicesProperties
      .get("Services.Address.Field.Text"); //$NON-NLS-1$
    final String listTitleText = (String) listServicesProperties
      .get("Services.List.Title");//$NON-NLS-1$
    final String listTitleSelectToText = (String) listServicesProperties
      .get("Services.List.Select.Text");//$NON-NLS-1$

    // The number of services to be selected when the page loads
    final String numberServicesSelected = (String) listServicesProperties
      .get("Number.Of.Services.To.Be.Selected.On.Page.Load");//$NON-NLS-1$

    final String serviceDescriptionText = (String) listServicesProperties
      .get("Service.Description.Text");//$NON-NLS-1$
    final String blankImageLocation = (String) listServicesProperties
      .get("Services.Image.Blank");//$NON-NLS-1$
    final String closingBracket = (String) listServicesProperties
      .get("Services.List.ClosingBracket");//$NON-NLS-1$
    final String openingBracket = (String) listServicesProperties
      .get("Services.List.OpeningBracket");//$NON-NLS-1$

    // Fetch the go button text and alt text for display in the page
    final String goButtonAltText = (String) listServicesProperties
      .get(goButtonAltTextProperty);
    final String goButtonText = (String) listServicesProperties
      .get("Go.Button.Text");//$NON-NLS-1$

    // Set up a counter that will be used to create a unique identifier for the
    // description link comonent
    int idCounter = 0;

    // Create the DIV that holds the address search box
    Element inputDivEle = documentFragment.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLDivTag);
    inputDivEle.setAttribute(TriageRendererConst.kHTMLClass, "triageSearchBox");//$NON-NLS-1$
    documentFragment.appendChild(inputDivEle);

    // Create the input tag.
    Element textInputEle = documentFragment.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLInputTag);
    textInputEle.setAttribute("value",//$NON-NLS-1$
      addressBoxText);
    textInputEle.setAttribute("name",//$NON-NLS-1$
      "addressField");//$NON-NLS-1$
    textInputEle.setAttribute("id",//$NON-NLS-1$
      "addressField");//$NON-NLS-1$
    textInputEle.setAttribute("style",//$NON-NLS-1$
      "width: 178px; ");//$NON-NLS-1$
    // This prevents the submission when the enter key is pressed
    textInputEle.setAttribute("onkeypress",//$NON-NLS-1$
      "return event.keyCode!=13");//$NON-NLS-1$
    // This clears the text when selected ready for a new entry
    textInputEle.setAttribute("onfocus",//$NON-NLS-1$
      "this.value='';");//$NON-NLS-1$
    inputDivEle.appendChild(textInputEle);

    //*************************************************************//
    // Start of the Go button
    //*************************************************************//
    // Main button wrapper
    // <div class="triage-go-button">
    final Element goButtonDiv = documentFragment.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLDivTag);
    goButtonDiv.setAttribute(TriageRendererConst.kHTMLClass, "triage-go-button");//$NON-NLS-1$

    // <a id="triageGoButton" class="triageButtonLink" title="{@value}" alt="{@value}"
    // onkeypress="submitAddress(event,document.getElementById('addressField').value);return false;"
    // onclick="centreOnAddress(document.getElementById('addressField').value);"
    // href="#" tabindex="0">
    final Element aElement = documentFragment
      .getOwnerDocument()
      .createElement(
        "a");//$NON-NLS-1$
    aElement
      .setAttribute(
        "id",//$NON-NLS-1$
        "triageGoButton");//$NON-NLS-1$
    aElement
      .setAttribute(
        TriageRendererConst.kHTMLClass,
        "triageButtonLink");//$NON-NLS-1$
    aElement
      .setAttribute(
        "title",//$NON-NLS-1$
        goButtonAltText);
    aElement
      .setAttribute(
        TriageRendererConst.kHTMLAltTag,
        goButtonAltText);
    // Both handlers read the address from the input with id "addressField", so that ID must stay
    // in step with the input built above. Returning false from the key handler suppresses the
    // link's default action.
    aElement
      .setAttribute(
        "onkeypress",//$NON-NLS-1$
        "submitAddress(event,document.getElementById('addressField').value);return false;");//$NON-NLS-1$
    aElement
      .setAttribute(
        "onclick",//$NON-NLS-1$
        "centreOnAddress(document.getElementById('addressField').value);");//$NON-NLS-1$
    // With an href and tabindex "0", the link sits in the normal keyboard tab order.
    aElement.setAttribute(
      "href",//$NON-NLS-1$
      TriageRendererConst.kHTMLHash);
    aElement.setAttribute(
      "tabindex",//$NON-NLS-1$
      "0");//$NON-NLS-1$

    // First span
    // <span class="triageButtonLeftCorner">
    final Element spanDiv1 = documentFragment
      .getOwnerDocument()
      .createElement(
        TriageRendererConst.kHTMLSpanTag);
    spanDiv1
      .setAttribute(
        TriageRendererConst.kHTMLClass,
        "triageButtonLeftCorner");//$NON-NLS-1$

    // <span class="triageButtonRightCorner">
    final Element spanDiv2 = documentFragment
      .getOwnerDocument()
      .createElement(
        TriageRendererConst.kHTMLSpanTag);
    spanDiv2
      .setAttribute(
        TriageRendererConst.kHTMLClass,
        "triageButtonRightCorner");//$NON-NLS-1$

    // The button text.
    final Element spanDiv3 = documentFragment
      .getOwnerDocument()
      .createElement(
        TriageRendererConst.kHTMLSpanTag);
    spanDiv3.setTextContent(goButtonText);
    spanDiv3
      .setAttribute(
        TriageRendererConst.kHTMLClass,
        "triageButtonDiv");//$NON-NLS-1$

    //*********************
    // BEGIN BUILDING MARKUP
    //*********************
    // Left span nests the right span
    // <span class="triageButtonLeftCorner">
    // /* Right span nests the text/button */
    // <span class="triageButtonRightCorner">
    // /* The button needs to span the entire box */
    // <span class="triageButtonDiv">
    // {@value}
    // </span>
    // </span>
    // </span>
    spanDiv1.appendChild(spanDiv2);
    spanDiv2.appendChild(spanDiv3);
    aElement.appendChild(spanDiv1);
    goButtonDiv.appendChild(aElement);
    // The Go button goes inside the search box DIV, after the address input.
    inputDivEle.appendChild(goButtonDiv);

    //*************************************************************//
    // End of the Go button
    //*************************************************************//
    // Create the DIV main tag that will wrap the list
    final Element divEle = documentFragment.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLDivTag);
    divEle.setAttribute(TriageRendererConst.kHTMLClass, "servicesList");//$NON-NLS-1$
    documentFragment.appendChild(divEle);

    // Add the title text
    // <div class="servicesTitlePadding">
    // <span class="servicesTitleBold">
    // {@value}
    // </span>
    // <span class="servicesTitle">
    // {@value}
    // </span>
    // </div>
    final Element titleDivBold = documentFragment.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLDivTag);
    titleDivBold.setAttribute(TriageRendererConst.kHTMLClass,
      "servicesTitlePadding");//$NON-NLS-1$
    final Element titleSpanBold = documentFragment.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLSpanTag);
    titleSpanBold.setAttribute(TriageRendererConst.kHTMLClass,
      "servicesTitleBold");//$NON-NLS-1$
    titleSpanBold.setTextContent(listTitleText);

    final Element titleSpan = documentFragment.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLSpanTag);
    titleSpan.setAttribute(TriageRendererConst.kHTMLClass,
      "servicesTitle");//$NON-NLS-1$
    // setup the select text to be displayed to the user
    titleSpan.setTextContent(
      openingBracket + listTitleSelectToText + " " + numberServicesSelected //$NON-NLS-1$
        + closingBracket);
    // For example, with brackets "(" and ")", select text "Select" and count "3", the second span
    // reads "(Select 3)". A missing property shows as "null".
    titleDivBold.appendChild(titleSpanBold);
    titleDivBold.appendChild(titleSpan);

    // append the title div to the parent
    divEle.appendChild(titleDivBold);

    // Get the lists of properties out of the model using the source binding.
    final List<String> serviceOfferingsNameList = context
      .getDataAccessor()
      .getList(
        field
          .getBinding()
          .getSourcePath()
          .extendPath(
            TriageRendererConst.kHTMLServiceOfferingNameTag));
    final List<String> serviceOfferingsDescriptionList = context
      .getDataAccessor()
      .getList(
        field.getBinding().getSourcePath().extendPath(
          TriageRendererConst.kHTMLServiceOfferingDescriptionTag));
    final List<String> serviceOfferingsIconList = context
      .getDataAccessor()
      .getList(
        field.getBinding().getSourcePath().extendPath(
          TriageRendererConst.kHTMLServiceOfferingIconTag));
    // The four lists are parallel: entry i of each describes the same offering. The reference list
    // sets the count, so the other three must be at least as long, or get(i) throws
    // IndexOutOfBoundsException.
    final List<String> serviceOfferingsReferenceList = context
      .getDataAccessor()
      .getList(
        field.getBinding().getSourcePath().extendPath(
          TriageRendererConst.kHTMLServiceOfferingReferenceTag));

    // Get an integer from the list to decide what to display.
    final int numServiceOfferings = serviceOfferingsReferenceList.size();

    // Only render the entries and scripts when there are service offerings
    if (numServiceOfferings != 0) {

      // BEGIN LOOP
      for (int i = 0; i < numServiceOfferings; i++) {
        // Add a horizontal rule as a divider between the services
        // <hr class="listDivider"/>
        final Element listHR = documentFragment.getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLHRTag);
        // A divider precedes every entry, including the first.
        listHR.setAttribute(TriageRendererConst.kHTMLClass, "listDivider");//$NON-NLS-1$
        // append it to the parent
        divEle.appendChild(listHR);

        // Get the properties associated with the current entry
        final String name = serviceOfferingsNameList.get(i);
        final String description = serviceOfferingsDescriptionList.get(i);
        final String iconLocation = serviceOfferingsIconList.get(i);
        final String reference = serviceOfferingsReferenceList.get(i);

        // The div tag that will hold the entry
        // Structure of the markup looks like this:
        //
        // <div class="servicesListEntry">
        // <input style="margin-left: 3px;" type="checkbox" onclick="{@value}"
        // id="{@value}" reference="{@value}" listitemnumber="{@value}">
        // <span class="serviceName">
        // {@value}
        // </span>
        //
        // <span class="serviceIcon">
        // <img src="{@value}">
        // </span>
        //
        // <span class="triage-description">
        // <span>
        // <a href="#help-{@value}" class="bhv-open" title="{@value}">
        // <img class="openDescriptionLink" src="{@value}">
        // </a>
        // </span>
        // /* The animated entry describing the service offering */
        // <div class="moreInfo bhv-collapsible ifScript-hide">
        // <p class="helpDescriptionText">
        // <a name="help-{@value}">
        // {@value} /* The Description */
        // </a>
        // </p>
        // </div>
        // </span>
        // </div>
        final Element listEntryDiv = documentFragment.getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLDivTag);
        listEntryDiv.setAttribute(TriageRendererConst.kHTMLClass,
          "servicesListEntry");//$NON-NLS-1$
        // append it to the parent
        divEle.appendChild(listEntryDiv);

        // The checkbox, identified by the reference of the service offering
        final Element input = documentFragment.getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLInputTag);
        input.setAttribute(
          TriageRendererConst.kHTMLStyle,
          "margin-left: 3px;");//$NON-NLS-1$
        // SPECIFY THE TYPE HERE
        input.setAttribute(
          TriageRendererConst.kHTMLInputTypeTag,
          "checkbox");//$NON-NLS-1$
        input
          .setAttribute(
            "onclick", getOnClick(reference)); //$NON-NLS-1$
        input.setAttribute("id", getInputID(reference)); //$NON-NLS-1$
        input.setAttribute("reference", reference); //$NON-NLS-1$
        // One-based, so the third entry gets "3".
        input.setAttribute("listitemnumber", String.valueOf(i + 1)); //$NON-NLS-1$

        // Get an integer from the number of servies property as we could not cast directly
        final int noServices = Integer.parseInt(numberServicesSelected);
        // Check the first entries, up to the configured number of services.
        if (i < noServices) {
          // The configured count is parsed on every pass. A missing or non-numeric value makes
          // parseInt throw NumberFormatException on the first entry. With a count of 2, only
          // entries 0 and 1 start checked; zero or less checks none. Any attribute value checks
          // the box, since only its presence counts.
          input.setAttribute(
            "checked", "yes");//$NON-NLS-1$//$NON-NLS-2$
        }

        // Construct the content of the span class.
        final Element serviceName = documentFragment.getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLSpanTag);
        serviceName.setAttribute(TriageRendererConst.kHTMLClass,
          "serviceName");//$NON-NLS-1$
        serviceName.setTextContent(name);

        // Construct the image.
        final Element serviceIconSpan = documentFragment.getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLSpanTag);
        // <span class="serviceIcon">
        serviceIconSpan.setAttribute(TriageRendererConst.kHTMLClass,
          "serviceIcon");//$NON-NLS-1$

        // <img src="{@value}">
        final Element imageEle = documentFragment
          .getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLImgTag);
        imageEle
          .setAttribute(
            TriageRendererConst.kHTMLSrcTag, iconLocation);
        serviceIconSpan.appendChild(imageEle);

        // Setup the link that will show the description. This contains the
        // more info link and the entry display box.
        // <span>
        final Element showDescriptionSpan = documentFragment
          .getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLSpanTag);

        // <a class="bhv-open" href="#help-{@value}">
        final Element descLinkEle = documentFragment
          .getOwnerDocument()
          .createElement("a");//$NON-NLS-1$
        // The link targets "#help-N" and the anchor below is named "help-N" with the same counter,
        // so each link opens its own description. idCounter always equals i here; the first entry
        // uses "help-0".
        descLinkEle.setAttribute(
          "href",//$NON-NLS-1$
          "#help-" + idCounter);//$NON-NLS-1$
        descLinkEle.setAttribute(TriageRendererConst.kHTMLClass, "bhv-open");//$NON-NLS-1$
        // This displays the icon on the right hand side of the text entry
        // which is a link to the the actual description.
        // <img class="openDescriptionLink" src="{@value}">
        final Element imageTag = documentFragment
          .getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLImgTag);
        imageTag.setAttribute(TriageRendererConst.kHTMLClass,
          "openDescriptionLink");//$NON-NLS-1$
        imageTag
          .setAttribute(
            TriageRendererConst.kHTMLSrcTag,
            blankImageLocation);//$NON-NLS-1$

        // Append it to the link tag
        descLinkEle.appendChild(imageTag);

        // Set the tooltip text of the description link.
        descLinkEle.setAttribute(
          "title",//$NON-NLS-1$
          serviceDescriptionText);
        // append it to the parent
        showDescriptionSpan.appendChild(descLinkEle);

        // The actual description Box
        // <div class="moreInfo bhv-collapsible ifScript-hide">
        final Element descriptionEle = documentFragment
          .getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLDivTag);
        descriptionEle.setAttribute(
          TriageRendererConst.kHTMLClass,
          "moreInfo bhv-collapsible ifScript-hide");//$NON-NLS-1$

        // <p class="helpDescriptionText">
        final Element descParaEle = documentFragment
          .getOwnerDocument()
          .createElement("p");//$NON-NLS-1$
        descParaEle.setAttribute(
          TriageRendererConst.kHTMLClass,
          "helpDescriptionText");//$NON-NLS-1$
        descriptionEle.appendChild(descParaEle);

        // <a name="help-{@value}"> The actual description
        final Element descAEle = documentFragment.getOwnerDocument().
          createElement("a");//$NON-NLS-1$
        descAEle.setAttribute(
          "name",//$NON-NLS-1$
          "help-" + idCounter);//$NON-NLS-1$
        descAEle.setTextContent(description);
        descParaEle.appendChild(descAEle);

        // <span class="triage-description">
        final Element showDescriptionDIV = documentFragment
          .getOwnerDocument()
          .createElement(TriageRendererConst.kHTMLSpanTag);
        showDescriptionDIV.setAttribute(TriageRendererConst.kHTMLClass,
          "triage-description");//$NON-NLS-1$
        showDescriptionDIV.appendChild(showDescriptionSpan);
        showDescriptionDIV.appendChild(descriptionEle);

        // append to the parent.
        listEntryDiv.appendChild(input);
        listEntryDiv.appendChild(serviceName);
        listEntryDiv.appendChild(serviceIconSpan);
        listEntryDiv.appendChild(showDescriptionDIV);

        // Incremented once per entry, which keeps it equal to i.
        idCounter++;

      }
      // include the JS to manage the behaviour of the display
      context.includeScriptURIs("text/javascript",
        new String[] {"../CDEJ/jscript/triage-behaviors.js"});//$NON-NLS-1$
      // These scripts are included only when the list has entries. An empty list renders just the
      // search box and the title.
      context.includeScripts("text/javascript",
        new String[] {"cm.addBehavior('collapsibleDescription');"});//$NON-NLS-1$
      return;
    }
  }

}
