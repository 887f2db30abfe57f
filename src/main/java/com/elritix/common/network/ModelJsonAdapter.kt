package com.elritix.common.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * The work of a Moshi-generated `<Model>JsonAdapter` for a `@JsonClass(generateAdapter = true)`
 * data class, done from the class itself: the primary constructor's parameters, in order, with
 * their `@Json` names, read back through `componentN()`. A key that is absent or null takes the
 * property's default value; unknown keys are skipped. Each model's `<Model>JsonAdapter` extends
 * this, so Moshi finds it the way it finds a generated adapter.
 */
open class ModelJsonAdapter<T : Any>(
    moshi: Moshi,
    private val type: Class<T>,
    typeArguments: Array<Type> = emptyArray()
) : JsonAdapter<T>() {

    /**
     * Collects component1, component2, … up to the first number with no such getter. Its size is
     * taken as the primary constructor's parameter count.
     */
    private val components: List<Method> = generateSequence(1) { it + 1 }
        .map { i -> type.methods.firstOrNull { it.name == "component$i" && it.parameterCount == 0 } }
        .takeWhile { it != null }
        .map { it!! }
        .toList()

    @Suppress("UNCHECKED_CAST")
    private val primary: Constructor<T> = type.declaredConstructors.first {
        // The synthetic defaults constructor has extra parameters and is excluded here anyway.
        it.parameterCount == components.size && !it.isSynthetic
    } as Constructor<T>

    /**
     * Exists only when some parameter declares a default; otherwise the lookup throws and this
     * stays null.
     */
    private val defaults: Constructor<T>? = try {
        Util.lookupDefaultsConstructor(type)
    } catch (e: NoSuchMethodException) {
        null
    }

    private val names: Array<String>

    private val adapters: Array<JsonAdapter<Any?>>

    private val options: JsonReader.Options

    init {
        // Needed so that non-public constructors can be invoked by reflection.
        primary.isAccessible = true
        defaults?.isAccessible = true
        val fields = type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
        val count = components.size
        // A parameter without @Json takes the name of the i-th non-static declared field.
        names = Array(count) { i ->
            primary.parameterAnnotations[i].filterIsInstance<Json>().firstOrNull()?.name
                ?: fields[i].name
        }
        val parameterTypes = primary.genericParameterTypes
        adapters = Array(count) { i ->
            val resolved = resolve(parameterTypes[i], typeArguments)
            // Primitives are boxed, and nullSafe lets a JSON null read as null, which fromJson
            // treats as absent.
            moshi.adapter<Any?>(boxed(resolved)).nullSafe()
        }
        // The options keep parameter order, so selectName returns the slot index directly.
        options = JsonReader.Options.of(*names)
    }

    private fun boxed(t: Type): Type = if (t is Class<*>) Util.boxIfPrimitive(t) else t

    /**
     * Resolves type variables against typeArguments by name. For example, a List<T> parameter with
     * typeArguments [String] becomes List<String>. A variable with no matching argument becomes
     * Object.
     */
    private fun resolve(t: Type, args: Array<Type>): Type = when (t) {
        is TypeVariable<*> -> {
            val index = type.typeParameters.indexOfFirst { it.name == t.name }
            if (index >= 0 && index < args.size) args[index] else Any::class.java
        }
        is ParameterizedType -> Types.newParameterizedTypeWithOwner(
            t.ownerType, t.rawType, *t.actualTypeArguments.map { resolve(it, args) }.toTypedArray()
        )
        is WildcardType -> if (t.lowerBounds.isNotEmpty()) {
            // For `? super X`, X is kept as a lower bound.
            Types.supertypeOf(resolve(t.lowerBounds[0], args))
        } else {
            // For `? extends X`, X is used, and an unbounded `?` gives Object.
            resolve(t.upperBounds[0], args)
        }
        is GenericArrayType -> Types.arrayOf(resolve(t.genericComponentType, args))
        else -> t
    }

    override fun fromJson(reader: JsonReader): T? {
        val count = components.size
        val values = arrayOfNulls<Any?>(count)
        val present = BooleanArray(count)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // Unknown keys are skipped, name and value both.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            val value = adapters[index].fromJson(reader)
            // A null value leaves the slot absent, so the default applies. A repeated key with a
            // later non-null value overwrites the earlier one.
            if (value != null) {
                values[index] = value
                present[index] = true
            }
        }
        reader.endObject()
        try {
            if (present.all { it } || defaults == null) {
                for (i in 0 until count) {
                    if (!present[i]) {
                        if (primary.parameterTypes[i].isPrimitive) {
                            throw Util.missingProperty(fieldName(i), names[i], reader)
                        }
                    }
                }
                return primary.newInstance(*values)
            }
            // The defaults constructor takes the parameters, one int mask per 32 of them and a
            // marker; a set bit gives that parameter its declared default.
            val maskCount = (count + 31) / 32
            // The extra trailing slot is the constructor marker and stays null. For 40 parameters,
            // maskCount is (40+31)/32 = 2, so args holds 43 values.
            val args = arrayOfNulls<Any?>(count + maskCount + 1)
            val masks = IntArray(maskCount)
            val parameterTypes = primary.parameterTypes
            for (i in 0 until count) {
                if (present[i]) {
                    args[i] = values[i]
                } else {
                    // For example, with parameters 1 and 3 missing, masks[0] becomes 0b01010 = 10.
                    masks[i / 32] = masks[i / 32] or (1 shl (i % 32))
                    // Primitive parameters cannot take null through reflection, so a zero
                    // placeholder fills the slot; the set bit makes the constructor use the
                    // default instead.
                    args[i] = zero(parameterTypes[i])
                }
            }
            for (m in 0 until maskCount) {
                args[count + m] = masks[m]
            }
            return defaults.newInstance(*args)
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            if (cause is NullPointerException) {
                // Turns a constructor's null check into a JSON error that names the class and the
                // reader's path.
                throw JsonDataException("Required value missing for ${type.simpleName} at ${reader.path}", cause)
            }
            // Any other constructor failure is rethrown as its own cause, unwrapped.
            throw Util.rethrowCause(e)
        }
    }

    private fun fieldName(i: Int): String =
        type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.getOrNull(i)?.name ?: names[i]

    private fun zero(c: Class<*>): Any? = when (c) {
        Int::class.javaPrimitiveType -> 0
        Long::class.javaPrimitiveType -> 0L
        Boolean::class.javaPrimitiveType -> false
        Float::class.javaPrimitiveType -> 0f
        Double::class.javaPrimitiveType -> 0.0
        Short::class.javaPrimitiveType -> 0.toShort()
        Byte::class.javaPrimitiveType -> 0.toByte()
        Char::class.javaPrimitiveType -> 0.toChar()
        else -> null
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        for (i in components.indices) {
            writer.name(names[i])
            // Each component goes through its null-safe adapter, so a null property is written as
            // a JSON null.
            adapters[i].toJson(writer, components[i].invoke(value))
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${type.simpleName})"
}
