/*
 * Stand-in for the application server call that answers the triage map's
 * configuration: its bounds, as a "config" element with north-bound,
 * south-bound, east-bound and west-bound attributes.
 */
package norvora.interfaces.TriageConfigPkg;

import norvora.interfaces.DataFolderCall;

/**
 * Reads the basic Google map configuration.
 */
public class TriageConfig_getBasicGoogleMap_TH extends DataFolderCall {

  /**
   * Answers from TriageConfig_getBasicGoogleMap.xml.
   */
  public TriageConfig_getBasicGoogleMap_TH() {
    super("TriageConfig_getBasicGoogleMap.xml");
  }
}
