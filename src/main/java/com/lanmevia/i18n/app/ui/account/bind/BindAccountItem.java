/*
 * List entry of view type 1 for a multi-type adapter; it carries the bind data in entry.
 */
package com.lanmevia.i18n.app.ui.account.bind;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class BindAccountItem implements MultiItemEntity {
    public BindModel entry;

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public final int getItemType() {
        return 1;
    }
}
