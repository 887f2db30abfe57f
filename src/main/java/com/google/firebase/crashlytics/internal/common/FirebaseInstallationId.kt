/*
 * Holds an installation id and an auth token, either possibly null, with value equality over both
 * fields.
 */
package com.google.firebase.crashlytics.internal.common

class FirebaseInstallationId(@JvmField val fid: String?, @JvmField val authToken: String?) {

  /**
   * Two instances are equal when fid and authToken each compare equal with ==, where two nulls
   * match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is FirebaseInstallationId) {
      return false
    }
    if (this.fid != other.fid) {
      return false
    }
    if (this.authToken != other.authToken) {
      return false
    }
    return true
  }

  /**
   * Computes 31 * hash(fid) + hash(authToken), with null as 0, matching equals on both fields.
   */
  override fun hashCode(): Int {
    val result = (fid?.hashCode() ?: 0) * 31
    return result + (authToken?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return "FirebaseInstallationId(fid=" + fid + ", authToken=" + authToken + ")"
  }
}
