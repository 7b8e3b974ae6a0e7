/*
 * Stand-in for the client framework's
 * norvora.util.client.domain.render.edit.AbstractEditRenderer: in the
 * stand-in a field's editor is called just as its view is.
 */
package norvora.util.client.domain.render.edit;

import norvora.util.client.domain.render.view.AbstractViewRenderer;

/**
 * A renderer of a field's form item.
 */
public abstract class AbstractEditRenderer extends AbstractViewRenderer {
}
