/*
 * Declares read-only accessors for birthday, tags, verified and adult flags, age and level.
 */
package app.base;

import java.util.Date;
import java.util.Set;

public interface UserInfo {
  Date getBirthday();
  Set getTags();
  boolean isVerified();
  boolean isAdult();
  int getAge();
  int getLevel();
}
