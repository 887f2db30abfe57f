/*
 * Lists the four states a loaded resource can report.
 */
package com.evbetor.app.domain

enum class ResourceState {
    LOADING, ERROR, SUCCESS, COMPLETE
}
