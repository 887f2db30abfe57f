/*
 * List entry of view type 2 with no data, told apart from the other item by that type.
 */
package com.lanmevia.i18n.app.ui.account.bind;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class BindAccountOtherItem implements MultiItemEntity {
    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public final int getItemType() {
        return 2;
    }
}
