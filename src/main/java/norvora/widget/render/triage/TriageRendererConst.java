package norvora.widget.render.triage;

/**
 * Store all of the HTML tag String's needed to get data from source bindings
 * elements strings on javascript includes and more.
 */
public final class TriageRendererConst {

  public static final String kHTMLDivTag = "div"; //$NON-NLS-1$
  public static final String kHTMLSrcTag = "src"; //$NON-NLS-1$
  public static final String kHTMLClass = "class"; //$NON-NLS-1$
  public static final String kHTMLStyle = "style";  //$NON-NLS-1$
  public static final String kHTMLHRTag = "hr"; //$NON-NLS-1$
  public static final String kHTMLImgTag = "img"; //$NON-NLS-1$
  public static final String kHTMLInputTypeImage = "image"; //$NON-NLS-1$
  public static final String kHTMLAltTag = "alt"; //$NON-NLS-1$
  public static final String kHTMLInputTypeTag = "type"; //$NON-NLS-1$
  /**
   * Used as an href that stays on the current page.
   */
  public static final String kHTMLHash = "#"; //$NON-NLS-1$
  public static final String kHTMLTableTag = "table"; //$NON-NLS-1$
  public static final String kHTMLTRTag = "tr"; //$NON-NLS-1$
  public static final String kHTMLTDTag = "td"; //$NON-NLS-1$
  public static final String kHTMLColumnTag = "col"; //$NON-NLS-1$
  public static final String kHTMLTableBodyTag = "tbody"; //$NON-NLS-1$
  public static final String kHTMLSpanTag = "span"; //$NON-NLS-1$
  public static final String kHTMLInputTag = "input"; //$NON-NLS-1$
  // Text locations
  public static final String kHTMLAlertTextTag = "alert-messages/alert-message/text"; //$NON-NLS-1$
  public static final String kHTMLImageLocationTag = "alert-messages/alert-message/alertImageLocation"; //$NON-NLS-1$
  public static final String kHTMLAlertTitleTextTag = "alert-messages/alertsTitle"; //$NON-NLS-1$
  public static final String kHTMLImageTitleLocationTag = "alert-messages/alertImageTitleLocation"; //$NON-NLS-1$
  // Service offering locations
  public static final String kHTMLServiceOfferingNameTag = "root/service-offerings/service-offering/name"; //$NON-NLS-1$
  /**
   * These four paths are relative to a field's source path. Each selects a list with one value per
   * service-offering element, and the four lists are read in parallel by index.
   */
  public static final String kHTMLServiceOfferingReferenceTag = "root/service-offerings/service-offering/reference"; //$NON-NLS-1$
  public static final String kHTMLServiceOfferingIconTag = "root/service-offerings/service-offering/icon"; //$NON-NLS-1$
  public static final String kHTMLServiceOfferingDescriptionTag = "root/service-offerings/service-offering/description"; //$NON-NLS-1$
  // Map data locations
  public static final String kMapApi = "map/map-api-key"; //$NON-NLS-1$
  public static final String kMapConfig = "map/config"; //$NON-NLS-1$
  // Binary resource content
  public static final String kBinary = "binary"; //$NON-NLS-1$

}
