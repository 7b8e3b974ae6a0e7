package norvora.widget.render.intake;

/**
 *
 * Constants for the rendering process
 *
 */
public final class RendererConst {

  // ___________________________________________________________________________
  /**
   * Prevent instantiation
   */
  private RendererConst () {
  }

  //TODORenderer

  /**
   * Path to "advice" element.
   */
  public static final String kAdviceTag = "advice";

  /**
   * HTML "div" tag name.
   */
  public static final String kHTMLDivTag = "div";

  /**
   * HTML "table" tag name.
   */
  public static final String kHTMLTableTag = "table";

  /**
   * HTML "border" attribute.
   */
  public static final String kHTMLBorderAttribute = "border";

  /** Path to "item" element. */
  public static final String kItemPath = "item";

  /** Path to "item" element. */
  public static final String kItemFilter = "item[]";

  /** HTML "td" tag name. */
  public static final String kHTMLTDTag = "td";

  /** HTML "img" tag name. */
  public static final String kHTMLIMGAttribute = "img";

  /** HTML "src" tag name. */
  public static final String kHTMLSRCAttribute = "src";

  /** HTML "ALT" tag name. */
  public static final String kHTMLALTAttribute = "alt";

  /** The path to the tick image being rendered. */
  public static final String kTickImagePath = "../Images/to_do_tick.png";

  /** Attribute name for the item's status. */
  public static final String kStatusAttribute = "@status";

  /** Item status code for which no tick image is shown. */
  public static final String kStatusCode = "AS2001";

  /** HTML "align" attribute. */
  public static final String kHTMLAlignAttribute = "align";

  /** The value of the align attribute. */
  public static final String kHTMLAlignValue = "right";

  /** HTML "style" attribute. */
  public static final String kHTMLStyleAttribute = "style";

  /** Empty String */
  public static final String kEmptyString = "";

 /** HTML "tr" tag name. */
  public static final String kHTMLTRTag = "tr";

  /** HTML "border" attribute value */
  public static final String kHTMLBorderValue = "0";

  /** The style value for the td tag for the tick image. */
  public static final String kTickImageStyleValue = "width:10px";

  /** HTML "style" attribute value for advice item */
  public static final String kAdviceItemStyle = "advice-item";

  //TimerImageRenderer

  /** The name of the timer */
  public static final String kTimer = "timer";

  /** The timer image */
  public static final String kTimerImage = "image";

  /** The timer name */
  public static final String kTimerName = "timerName";

  /** The timer page */
  public static final String kTimerPageAttribute = "page";

  /** The application page */
  public static final String kTimerApplicationPage = "application";

  /** The timer page */
  public static final String kTimerPage = "timer";

}
