/*
 * Loads one custom menu, primary or secondary as chosen by the primary flag. When online it
 * fetches the menu from the api and, if AppConfig.useDatabase is set, writes each item to the
 * matching menu table. When offline it rebuilds the menu from that table instead. The network
 * check decides the branch, so the table is only read offline and only written after a fetch.
 */
package app.remote

import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.entity.PrimaryMenuEntity
import com.galrerel.cherokee.index.citizen.co.za.entity.SecondaryMenuEntity
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenu
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenuItem

class MenuLoader(
    private val service: AppServices,
    private val code: String,
    private val menuKey: String,
    private val primary: Boolean,
) {
    suspend fun load(): CustomMenu {
        // Starts from an empty menu, so offline without a database, or with an empty or missing
        // table, the result is empty.
        var menuData = CustomMenu()

        val isConnected = service.network.isConnectedToInternet()

        if (isConnected) {
            val bodyPayload: HashMap<String, String> = service.getHeaders()
            // The getHeaders() map is sent as the body payload; a null response becomes an empty
            // menu, which then caches no rows.
            menuData = service.api.getMenuData(code, bodyPayload, menuKey) ?: CustomMenu()

            // Cache the fetched menu so it can be shown offline
            if (AppConfig.useDatabase) {
                // Both names refer to the same fetched menu object; no copy is made.
                val primaryMenuList = menuData
                val secondaryMenuList = menuData

                if (primary) {
                    val primaryEntityList = ArrayList<PrimaryMenuEntity>()
                    // Each ID is stored as text, e.g. 42 becomes "42", and is read back with
                    // toInt() offline.
                    for (item in primaryMenuList) {
                        primaryEntityList.add(
                            PrimaryMenuEntity(
                                item.ID.toString(),
                                item.title,
                                item.type,
                                item.`object`,
                                item.object_id,
                                item.post_type,
                                item.url,
                                item.children
                            )
                        )
                    }
                    // If menuDao() returns null, the insert is skipped without error and the
                    // fetched menu is still returned.
                    service.database.menuDao()?.insertPrimaryMenuList(primaryEntityList)
                } else {
                    val secondaryEntityList = ArrayList<SecondaryMenuEntity>()
                    for (item in secondaryMenuList) {
                        secondaryEntityList.add(
                            SecondaryMenuEntity(
                                item.ID.toString(),
                                item.title,
                                item.type,
                                item.`object`,
                                item.object_id,
                                item.post_type,
                                item.url,
                                item.children
                            )
                        )
                    }
                    service.database.menuDao()?.insertSecondaryMenuList(secondaryEntityList)
                }
            }
        } else {
            // Offline: fall back to the menu cached in the database
            if (AppConfig.useDatabase) {
                // Holds the secondary rows too when primary is false; a null dao yields null here.
                val primaryFromDb =
                    if (primary) service.database.menuDao()?.getPrimaryMenu() else service.database.menuDao()
                        ?.getSecondaryMenu()

                if (primaryFromDb != null && primaryFromDb.isNotEmpty()) {
                    val list: ArrayList<CustomMenuItem> = ArrayList<CustomMenuItem>()
                    for (item in primaryFromDb) {
                        list.add(
                            CustomMenuItem(
                                ID = item.menuId.toInt(),
                                title = item.title,
                                type = item.type,
                                `object` = item.`object`,
                                object_id = item.objectId,
                                url = item.url,
                                post_type = item.postType,
                                children = item.children
                            )
                        )
                    }
                    // Adds the rebuilt items to the empty menu so both paths return the same type.
                    menuData.addAll(list)
                }
            }
        }

        return menuData
    }
}
