/*
 * Serves as a section list entry: one constructor wraps any item, and the other builds a header
 * from its text.
 */
package com.evbetor.app.data.pojo

import com.chad.library.adapter.base.entity.SectionEntity

class Record : SectionEntity<Any> {
    constructor(any: Any) : super(any)
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
}
