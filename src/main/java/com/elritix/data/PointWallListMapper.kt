/*
 * Converts a PointWallListModel into a PointWallList through two nested maps, keeping the
 * structure of outer positions and inner wall items.
 */
package com.elritix.data

import com.elritix.data.network.model.PointWallListModel
import entity.PointWall
import entity.PointWallList
import entity.PointWallPosition

private object PointWallListMapper : (PointWallListModel) -> PointWallList {

    override fun invoke(t: PointWallListModel): PointWallList {
        return t.run {
            PointWallList(
                list.map {
                    PointWallPosition(
                        it.data.map { subIt ->
                            PointWall(
                                subIt.point,
                                subIt.title,
                                subIt.button,
                                subIt.press,
                                subIt.icon
                            )
                        },
                        it.role
                    )
                }
            )
        }
    }
}
