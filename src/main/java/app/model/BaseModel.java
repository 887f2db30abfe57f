/*
 * Empty abstract base with only a no-argument constructor; it adds no state or behaviour.
 */
package app.model;

public abstract class BaseModel {
    public BaseModel() {
    }
}
