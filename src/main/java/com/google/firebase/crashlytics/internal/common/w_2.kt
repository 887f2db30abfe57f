package com.google.firebase.crashlytics.internal.common

class w_2(@JvmField val a: String?, @JvmField val b: String?) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is w_2) {
      return false
    }
    if (this.a != other.a) {
      return false
    }
    if (this.b != other.b) {
      return false
    }
    return true
  }

  /**
   * Computes 31 * hash(a) + hash(b), with null as 0, matching equals on both fields.
   */
  override fun hashCode(): Int {
    val fid = this.a
    val result = (fid?.hashCode() ?: 0) * 31
    val authToken = this.b
    return result + (authToken?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "FirebaseInstallationId(fid=" + a + ", authToken=" + b + ")"
  }
}
