/*
 * Stand-in for the application server call that answers every provider of
 * the triage services, as JSON: {"items":[{"serviceID":...}, ...]}.
 */
package norvora.interfaces.IntakeTriagePkg;

import norvora.interfaces.DataFolderCall;

/**
 * Reads all providers of services.
 */
public class IntakeTriage_getAllProvidersOfServices_TH extends DataFolderCall {

  /**
   * Answers from IntakeTriage_getAllProvidersOfServices.json.
   */
  public IntakeTriage_getAllProvidersOfServices_TH() {
    super("IntakeTriage_getAllProvidersOfServices.json");
  }
}
