/*
 * Immutable error record holding an integer code and a non-null description, mapped to the JSON
 * keys "code" and "desc" for Moshi. Equality, hashing and the text form follow both fields.
 */
package com.elritix.data.exception;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ErrorModel {

  public final int code;
  public final String desc;

  /**
   * These defaults, code -2 and an empty description, are what the JSON adapter falls back to when
   * a key is absent.
   */
  public ErrorModel() {
    this(-2, "");
  }

  public ErrorModel(@Json(name = "code") int code, @Json(name = "desc") String desc) {
    if (desc == null) {
      Intrinsics.a("desc");
      throw null;
    }
    this.code = code;
    this.desc = desc;
  }

  public final int getCode() {
    return code;
  }

  public final String getDesc() {
    return desc;
  }

  public final ErrorModel copy(@Json(name = "code") int code, @Json(name = "desc") String desc) {
    if (desc == null) {
      Intrinsics.a("desc");
      throw null;
    }
    return new ErrorModel(code, desc);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ErrorModel(code=");
    builder.append(code);
    builder.append(", desc=");
    builder.append(desc);
    builder.append(")");
    return builder.toString();
  }

  @Override
  public int hashCode() {
    // The hash is code * 31 plus the description's hash; for example, code 1 with desc "" gives 31
    // + 0 = 31.
    int result = code;
    result = result * 31;
    String desc = this.desc;
    result = result + (desc != null ? desc.hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ErrorModel)) {
      return false;
    }
    ErrorModel other = (ErrorModel) obj;
    return code == other.code && Intrinsics.areEqual(desc, other.desc);
  }
}
