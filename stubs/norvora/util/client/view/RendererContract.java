/*
 * Stand-in for the client framework's
 * norvora.util.client.view.RendererContract: the terms a renderer is called
 * under, which the stand-in does not vary.
 */
package norvora.util.client.view;

/**
 * The contract of a render call.
 */
public class RendererContract {

  /**
   * @return the contract for a render call made from within this one
   */
  public RendererContract createSubcontract() {
    return new RendererContract();
  }
}
