// Stand-in for the Fabric loader: weaves the mixins with Mixin, runs the game.
package net.fabricmc.loader

import com.google.gson.Gson
import com.google.gson.JsonObject
import net.fabricmc.api.ClientModInitializer
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.logging.LoggerAdapterConsole
import org.spongepowered.asm.mixin.*
import org.spongepowered.asm.mixin.MixinEnvironment.*
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*
import java.io.File

object Knot {
    private val parentFirst = listOf("java", "jdk.", "sun.", "kotlin.", "org.", "com.google.", "net.fabricmc.")
    private val base = Knot::class.java.classLoader
    private val mod = Gson().fromJson(base.getResource("fabric.mod.json")!!.readText(), JsonObject::class.java)
    private val transformer by lazy {
        MixinBootstrap.init()
        // The side is always CLIENT here, whereas Fabric's loader sets it from the environment it
        // launches.
        getDefaultEnvironment().side = Side.CLIENT
        mod["mixins"].asJsonArray.forEach { Mixins.addConfiguration(it.asString) }
        (MixinService.getService() as KnotService).createTransformer()
    }
    lateinit var gameDir: File
    lateinit var loader: ClassLoader

    fun bytes(name: String) = base.getResource(name.replace('.', '/') + ".class")?.readBytes() ?: throw ClassNotFoundException(name)

    /**
     * A missing key throws here, and each entry must name a class with a no-argument constructor;
     * Fabric's loader gives an empty list for an unknown key and also accepts field and method
     * references and language adapters.
     */
    fun getEntrypoints(key: String) = mod["entrypoints"].asJsonObject[key].asJsonArray.map { loader.loadClass(it.asString).getConstructor().newInstance() }

    fun run(dir: File, input: Sequence<String>) {
        gameDir = dir
        loader = object : ClassLoader(base) {
            override fun loadClass(name: String, resolve: Boolean) = findLoadedClass(name)
                ?: if (parentFirst.any(name::startsWith)) super.loadClass(name, resolve)
                else transformer.transformClass(getDefaultEnvironment(), name, bytes(name)).let { defineClass(name, it, 0, it.size) }
        }
        // Only client entrypoints run here, whereas Fabric's loader runs the main entrypoints
        // first.
        getEntrypoints("client").filterIsInstance<ClientModInitializer>().forEach { it.onInitializeClient() }
        loader.loadClass("net.minecraft.GameKt").getMethod("run", Sequence::class.java).invoke(null, input)
    }

    @JvmStatic
    fun main(args: Array<String>) = run(File(args[0]), generateSequence(::readlnOrNull))
}

@Suppress("UNCHECKED_CAST")
class KnotService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey
    private val properties = HashMap<IPropertyKey, Any?>()

    fun createTransformer() = getInternal(IMixinTransformerFactory::class.java).createTransformer()
    override fun getName() = "Knot"
    override fun isValid() = true
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = javaClass.classLoader.getResourceAsStream(name)
    override fun createLogger(name: String) = LoggerAdapterConsole(name)
    override fun getClassPath() = arrayOf<java.net.URL>()
    override fun findClass(name: String) = findClass(name, true)
    override fun findClass(name: String, initialize: Boolean) = Class.forName(name, initialize, Knot.loader)
    override fun findAgentClass(name: String, initialize: Boolean) = findClass(name, initialize)
    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, flags: Int) = ClassNode().also { ClassReader(Knot.bytes(name)).accept(it, flags) }
    override fun resolveKey(name: String): IPropertyKey = Key(name)
    override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
    override fun setProperty(key: IPropertyKey, value: Any?) { properties[key] = value }
    override fun <T> getProperty(key: IPropertyKey, default: T) = (properties[key] ?: default) as T
    override fun getPropertyString(key: IPropertyKey, default: String?) = properties[key]?.toString() ?: default
}
