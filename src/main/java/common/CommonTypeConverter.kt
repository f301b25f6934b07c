package common

import androidx.room.TypeConverter
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenuItem
import com.galrerel.cherokee.index.citizen.co.za.utility.CustomMenuItemListTypeToken
import com.google.gson.Gson
import java.lang.reflect.Type

/** Stores objects and lists in Room columns as JSON text and reads them back. */
class CommonTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun toJson(value: Any?): String = gson.toJson(value)

    @TypeConverter
    fun fromJson(json: String?): List<CustomMenuItem> =
        parse(json, CustomMenuItemListTypeToken().type) ?: ArrayList()

    /** JSON of the given type, or null for a NULL column or text that is not such JSON. */
    fun <T> parse(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
