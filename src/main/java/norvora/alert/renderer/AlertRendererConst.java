/*
 * Holds the fixed strings AlertListRenderer uses: HTML element and attribute names, CSS class
 * values, and data paths relative to a field's binding source path.
 */
package norvora.alert.renderer;

/**
 * Constants for the AlertRenderer Class.
 */
@SuppressWarnings("hiding")
public final class AlertRendererConst {

  // Constants used in the HTML markup
  public static final String kHTMLDivTag = "div"; //$NON-NLS-1$

  public static final String kHTMLSrcTag = "src"; //$NON-NLS-1$

  public static final String kHTMLClass = "class"; //$NON-NLS-1$

  public static final String kHTMLStyle = "style"; //$NON-NLS-1$

  public static final String kHTMLImgTag = "img"; //$NON-NLS-1$

  /**
   * The renderer uses this value as the element name for each row's icon, not as the value of a
   * type attribute.
   */
  public static final String kHTMLInputTypeImage = "image"; //$NON-NLS-1$

  public static final String kHTMLAltTag = "alt"; //$NON-NLS-1$

  public static final String kHTMLInputTypeTag = "type"; //$NON-NLS-1$  

  public static final String kHTMLHash = "#"; //$NON-NLS-1$

  public static final String kHTMLTableTag = "table"; //$NON-NLS-1$
  
  public static final String kHTMLTRTag = "tr"; //$NON-NLS-1$
  
  public static final String kHTMLTDTag = "td"; //$NON-NLS-1$
  
  public static final String kHTMLColumnTag = "col"; //$NON-NLS-1$
  
  public static final String kHTMLTableBodyTag = "tbody"; //$NON-NLS-1$  
  
  public static final String kHTMLSpanTag = "span"; //$NON-NLS-1$

  public static final String kHTMLInputTag = "input"; //$NON-NLS-1$    
  
  /**
   * Both per-alert paths pass through the repeated alert-message element and are read as lists;
   * the renderer pairs their entries by index.
   */
  public static final String kHTMLAlertTextTag = "alert-messages/alert-message/text"; //$NON-NLS-1$  
  
  public static final String kHTMLImageLocationTag = "alert-messages/alert-message/alertImageLocation"; //$NON-NLS-1$
  
  /**
   * The title paths stop at alert-messages and are read as single values.
   */
  public static final String kHTMLAlertTitleTextTag = "alert-messages/alertsTitle"; //$NON-NLS-1$
  
  public static final String kHTMLImageTitleLocationTag = "alert-messages/alertImageTitleLocation"; //$NON-NLS-1$
  
  /**
   * These three class values go on the header image div, the header title div and the list div.
   */
  public static final String kHTMLAlertImageTitleClass =  "triageAlertImageTitle"; //$NON-NLS-1$
  
  public static final String kHTMLAlertTitleClass =  "triageAlertTitle"; //$NON-NLS-1$
  
  public static final String kHTMLAlertListClass =  "triageAlertList"; //$NON-NLS-1$
  
  
  
}
