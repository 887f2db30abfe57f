/*
 * Declares two callbacks: onSuccess maps one result object to another, and attachView receives an
 * Item.
 */
package app.base;

import data.Item;

public interface AttachCallback {
  Object onSuccess(Object result);

  void attachView(Item item);
}
