// Stand-in for AutoConfig: JSON config files and a config screen.
package me.sargunvohra.mcmods.autoconfig1u

import com.google.gson.Gson
import net.fabricmc.loader.Knot
import net.minecraft.*
import java.io.File
import java.util.function.Supplier

interface ConfigData

annotation class Config(val name: String)

class GsonConfigSerializer<T : ConfigData>(definition: Config, type: Class<T>) {
    private val file = File(Knot.gameDir, "config/${definition.name}.json")
    val config: T = if (file.exists()) Gson().fromJson(file.readText(), type) else type.getConstructor().newInstance()

    init { save() }

    fun save() = file.parentFile.mkdirs().let { file.writeText(Gson().toJson(config)) }
}

@Suppress("UNCHECKED_CAST")
object AutoConfig {
    private val holders = HashMap<Class<*>, GsonConfigSerializer<*>>()

    fun <T : ConfigData> register(type: Class<T>, serializer: (Config, Class<T>) -> GsonConfigSerializer<T>) {
        holders[type] = serializer(type.getAnnotation(Config::class.java), type)
    }

    fun <T : ConfigData> getConfigHolder(type: Class<T>) = holders[type] as GsonConfigSerializer<T>

    /**
     * This screen has no entries and saves each time it closes; AutoConfig's own screen is built
     * from the config's fields.
     */
    fun getConfigScreen(type: Class<*>, parent: class_437) = Supplier<class_437> {
        object : class_437(class_2588("text.autoconfig.title")) {
            override fun onClose() = holders[type]!!.save().also { class_310.method_1507(parent) }
            override fun toString() = "config screen of ${type.simpleName}"
        }
    }
}
