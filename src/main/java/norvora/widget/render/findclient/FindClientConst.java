/*
 * Holds the string constants FindClientRenderer uses to build the Find Client form: HTML tag and
 * attribute names, CSS class names, resource-bundle keys for the field labels, a script URI and
 * data path suffixes. Each search field has a property key for its label text plus label and field
 * class names; date of birth has only a label class because its input comes from a separate
 * date-field render. The class cannot be instantiated.
 */
package norvora.widget.render.findclient;

/**
 * FindClientConst class used for constant values. 
 */
public final class FindClientConst {
  // Resource File Constants
  public static final String kPROPERTY_RESOURCE_FILE = "norvora.widget.render.infrastructure.i18n.IntakePods";

  /**
   * Element and attribute names passed to createElement and setAttribute when the table is built.
   */
  public static final String  kHTMLTableTag                 = "table";
  public static final String  kJSType                       = "text/javascript";
  
  /**
   * Relative URI handed to includeScriptURIs; it supplies the clickSearchButton function
   * referenced by kScriptSearch.
   */
  public static final String  kJScript                      = "../CDEJ/jscript/SearchResults.js";

  public static final String  kHTMLBorderAttribute          = "border";
  public static final String  kHTMLBorderValue              = "0";

  public static final String  kHTMLClassTag                 = "class";
  public static final String  kHTMLFindClientPodBackground  = "findclientpod-background";

  public static final String  kHTMLBodyTag                  = "tbody";
  public static final String  kHTMLTRTag                    = "tr";
  public static final String  kHTMLTDTag                    = "td";
  public static final String  kHTMLSpanTag                  = "span";
  public static final String  kHTMLStyleAttribute           = "style";
  public static final String  kHTMLStyleTextAlignLeft       = "text-align: left;";
  public static final String  kHTMLInput                    = "input";

  /**
   * Property keys are resolved under the bundle named by kPROPERTY_RESOURCE_FILE; the two style
   * values are set as the class of the label cell and of the input element respectively.
   */
  public static final String kReferenceProperty = "pod.field.reference";
  public static final String kReferenceLabelStyle = "referencelabel";
  public static final String kReferenceFieldStyle = "referencefield";
  
  public static final String kFirstNameProperty = "pod.field.firstname";
  public static final String kFirstNameLabelStyle = "firstnamelabel";
  public static final String kFirstNameFieldStyle = "firstnamefield";
  
  public static final String kMiddleInitialProperty = "pod.field.initial";
  public static final String kMiddleInitialLabelStyle  = "middleinitiallabel";
  public static final String kMiddleInitialFieldStyle = "middleinitialfield";

  public static final String kLastNameProperty = "pod.field.lastname";
  public static final String kLastNameLabelStyle = "lastnamelabel";
  public static final String kLastNameFieldStyle = "lastnamefield";
  
  /**
   * No field style here, since the date input's markup comes from the date-field render.
   */
  public static final String kDateOfBirthProperty = "pod.field.dateofbirth";
  public static final String kDateOfBirthLabelStyle = "dateofbirthlabel";
  
  public static final String kID =  "id";
  /**
   * Domain name looked up with context.getDomain and assigned to the date-of-birth field.
   */
  public static final String kSvrDate = "SVR_DATE";
  public static final String kColumnSpan =  "colspan";

  /**
   * Appended to the component's source path so the actions render reads its data beneath that
   * path.
   */
  public static final String kFindClientActionsHTMLPath     = "find-client/buttons/data";
  public static final String kFindClientActions             = "findClientActions";
  /**
   * Two columns, matching the label cell and input cell of each search row above.
   */
  public static final String kFindClientColumnSpan = "2";
  
  /**
   * Appended to the component's target path to bind the date-of-birth value.
   */
  public static final String kDatePath = "PT19001/findclient/DOB";

  /**
   * Set as the onKeyPress handler of each text input and of the date cell; "this" passes the
   * element that received the key press.
   */
  public static final String kScriptSearch = "clickSearchButton(this);";
  public static final String kOnKeyPress = "onKeyPress";
  /**
   * Private Constructor
   */
  private FindClientConst() {
  }
}
