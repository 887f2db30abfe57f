/*
 * Abstract base with no fields or methods beyond an empty no-argument constructor.
 */
package app.model;

public abstract class BaseRecord {
    public BaseRecord() {
    }
}
