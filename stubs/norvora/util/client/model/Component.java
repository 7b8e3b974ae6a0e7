/*
 * Stand-in for the client framework's norvora.util.client.model.Component:
 * something the framework renders.
 */
package norvora.util.client.model;

/**
 * A renderable component.
 */
public interface Component {
}
