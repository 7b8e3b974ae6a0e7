/*
 * Holds the string constants the QuickNotes renderers share: HTML element and attribute names,
 * data paths that rendered fields write to, domain names, the save page, the script location and
 * form element IDs.
 */
package norvora.widget.render.quicknotes;

/**
 * This class holds the constants related to
 * the QuickNotes Widget Renderer
 */
public final class QuickNotesConst {
  public static final String kHTMLDivTag = "div"; //$NON-NLS-N$
  public static final String kHTMLClassTag = "class"; //$NON-NLS-N$
  public static final String kSpace = " "; //$NON-NLS-N$
  /**
   * Though named as a class, the renderer passes this value to createElement, so it produces a
   * label element.
   */
  public static final String kHTMLLabelClass = "label"; //$NON-NLS-N$
  public static final String kHTMLSpanTag = "span"; //$NON-NLS-N$
  public static final String kHTMLInput = "input";
  public static final String kTitle = "title";
  /**
   * Passed as the first argument to quicknotes.save in the save button's click and keypress
   * handlers.
   */
  public static final String kUIMPage = "Intake_addQuickNotesPage.do";
  public static final String kSubjectText = "SUBJECT_TEXT";
  public static final String kQuickNotesTag = "quicknotes";
  public static final String kSensivity = "Sensitivity";
  public static final String kPriority = "Priority";
  public static final String kTargetID = "__o3id";
  /**
   * Relative script path that the renderer includes with type kJSType.
   */
  public static final String kJScript = "../CDEJ/jscript/SaveIntakeQuickNotes.js";
  public static final String kJSType = "text/javascript";
  /**
   * Appended to "/data/param/" to read the relatedID page parameter.
   */
  public static final String kRelatedID = "relatedID";
  /**
   * Set as the subject field's target path, so the entered subject is written here.
   */
  public static final String kSubjectTextPath = "/data/si/QUICKNOTESSUB/quickNotesDetails$noteDtls$subjectText";
  public static final String kPriorityCodePath = "/data/si/QUICKNOTESSUB/quickNotesDetails$noteDtls$priorityCode";
  public static final String kSensitivityCodePath = "/data/si/QUICKNOTESSUB/quickNotesDetails$noteDtls$sensitivityCode";
  /**
   * Set as the notes editor's target path.
   */
  public static final String kNotesTextPath = "/data/si/QUICKNOTESSUB/quickNotesDetails$noteDtls$notesText";
  public static final String kDefaultPathPath = " /data/param/";
  /**
   * Looked up with context.getDomain to type the subject field.
   */
  public static final String kSubjectTextDom = "SUBJECT_TEXT";
  public static final String kPriorityDom = "NOTE_PRIORITY_CODE";
  public static final String kSensitivityCodeDom = "SENSITIVITY_CODE";
  public static final String kNoteTextDom = "NOTE_TEXT";
  public static final String kStyle = "style";
  public static final String kColor = "color: green";
  public static final String kID = "id";
  public static final String kSaveButtonId = "QuickNotes_savebutton";
  public static final String kType = "type";
  public static final String kButton = "button";
  public static final String kValue = "value";
  public static final String kSave = "save";
  /**
   * Attribute name written on the save and clear anchors to carry their script action.
   */
  public static final String kOnClick = "OnClick";
  public static final String kReturnSaveIntake =
    "return saveIntakeQuickNoteObj.SaveIntakeQuickNote";
  public static final String kSaveButtonConst = "_savebutton";
  /**
   * Used as the subject label's "for" target and as the first element ID passed to quicknotes.save
   * and quicknotes.reset, with kTargetID1 as the second.
   */
  public static final String kTargetID0 = "__o3id0";
  public static final String kTargetID1 = "__o3id1";
  public static final String kTargetID2 = "__o3id2";
  public static final String kTargetID3 = "__o3id3";
  public static final String kTargetIDSaveButton = "__o3id_savebutton');";

  private QuickNotesConst() {
    // exists just to prevent instantiation of this class
  }

}
