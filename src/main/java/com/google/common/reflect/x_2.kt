/*
 * Keeps three untyped slots, b, c and d, whose meaning depends on the kind a, and the secondary
 * constructors fill them per kind. Kind 0 is a type-variable key compared, hashed and printed by
 * declaration and name. Kind 3 gathers name-value pairs through e into a node list that toString
 * renders. Kind 4 turns an app-update result into channel messages, while other callbacks hand o
 * or t to the holder in d and swap the returned disposable into b.
 */
package com.google.common.reflect

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import com.google.android.play.core.install.InstallException
import com.google.common.collect.ImmutableList
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.SequentialDisposable
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import callback.ValueCallback2
import reactive.Cancellable
import prng.SeedGenerator
import prng.EntropyRequest
import drbg.DrbgResult
import drbg.HashDrbgState
import drbg.HashDrbgUtil
import digests.Digest
import customtabs.CustomTabsServiceConnection
import customtabs.CustomTabsCallbackStub
import customtabsaidl.ServiceDescriptorHolder
import customtabsaidl.CustomTabsServiceProxy
import customtabsaidl.CustomTabsServiceBinder
import channelutil.ChannelUtils
import group.deny.highlight.RunnableAction
import com.elritix.data.comment.StyledAttributes
import app.tracking.CursorUtil

/**
 * Multi-purpose holder; the behaviour of most members is selected by [a].
 */
class x_2(@JvmField val a: Int) : ValueCallback2, Cancellable, SeedGenerator {
  /**
   * Slots by kind. d: 0 bounds list, 3 tail node, 5 holder. b: 0 declaration, 3 head node, 5
   * SequentialDisposable, 6 key. c: 0 name, 3 label, 5 observer.
   */
  @JvmField var d: Any? = null
  @JvmField var b: Any? = null
  @JvmField var c: Any? = null

  /**
   * Returns null when newSession answers false or throws RemoteException. Otherwise it wraps the
   * binder from b, the attached callback stub and the nullable component name from c in a
   * StyledAttributes of kind 7.
   */
  fun c(): StyledAttributes? {
    val callback = CustomTabsCallbackStub()
    callback.attachInterface(callback, ServiceDescriptorHolder.DESCRIPTOR)
    Handler(Looper.getMainLooper())
    val binder = this.b as CustomTabsServiceBinder
    try {
      if (!(binder as CustomTabsServiceProxy).newSession(callback)) {
        return null
      }
    }catch (e:RemoteException) {
      return null
    }
    return StyledAttributes(binder, 7, callback, (this.c as ComponentName?))
  }

  /**
   * Seeds a HashDrbgState at a fixed strength of 256. It throws IllegalArgumentException before
   * drawing any entropy if the SHA-512 table entry is lower or the source reports less than 256.
   * The seed length also comes from the SHA-512 entry, not from the digest in b.
   */
  override fun a(source: EntropyRequest): DrbgResult {
    val state = HashDrbgState()
    val securityStrength = 256
    val nonce:ByteArray
    val strengths = HashDrbgUtil.maxSecurityStrengths
    val digest = this.b as Digest
    if (securityStrength > strengths["SHA-512"] as Int) {
      throw IllegalArgumentException("Requested security strength is not supported by the derivation function")
    }
    if (source.entropySize() < securityStrength) {
      throw IllegalArgumentException("Not enough entropy for security strength required")
    }
    state.digest = digest
    state.entropySource = source
    state.securityStrength = securityStrength
    val seedLength = HashDrbgState.seedLengths["SHA-512"] as Int
    state.seedLength = seedLength
    nonce = state.entropySource.getEntropy()
    // (bits + 7) / 8 rounds up to whole bytes, so strength 256 needs at least 32 bytes of entropy.
    if (nonce.size < (state.securityStrength + 7) / 8) {
      throw IllegalStateException("Insufficient entropy provided by entropy source")
    }
    val value = HashDrbgUtil.hashDf(digest, CursorUtil.concatenate(nonce, this.c as ByteArray, this.d as ByteArray), seedLength)
    state.value = value
    // The value is hashed again behind a leading zero byte to derive the constant.
    val shifted:ByteArray = ByteArray(value.size + 1)
    System.arraycopy(value, 0, shifted, 1, value.size)
    state.constant = HashDrbgUtil.hashDf(digest, shifted, seedLength)
    state.reseedCounter = 1L
    return state
  }

  /**
   * Only kind 0 compares values; every other kind uses identity. Normally a TypeVariable matches
   * on name and declaration alone. While v_2.a is set, only a Proxy with a y_2 handler can match,
   * and then the bounds must be equal too.
   */
  override fun equals(other:Any?): kotlin.Boolean {
    return when (this.a) {
      0 -> {
        val owner1 = this.b as GenericDeclaration
        val name = this.c as String
        if (v_2.a) {
          if (other != null && Proxy.isProxyClass(other.javaClass)) {
            val invocationHandler:InvocationHandler? = Proxy.getInvocationHandler(other)
            if (invocationHandler is y_2) {
              val otherKey = (Proxy.getInvocationHandler(other) as y_2).a
              if (name == otherKey.c as String? && owner1 == otherKey.b as GenericDeclaration? && this.d as ImmutableList<*> == otherKey.d as ImmutableList<*>?) {
                return true
              }
            }
          }
        } else if (other is TypeVariable<*>) {
          val otherTypeVariable=other
          if (name == otherTypeVariable.name && owner1 == otherTypeVariable.genericDeclaration) {
            return true
          }
        }
        false
      }
      else -> {
         super.equals(other)
      }
    }
  }
  /**
   * Kind 0 hashes just the two fields that both equals branches compare, so keys differing only in
   * bounds share a hash.
   */
  override fun hashCode(): Int {
    return when (this.a) {

      0 -> {
        (this.b as GenericDeclaration).hashCode() xor (this.c as String).hashCode()
      }

      else -> {
        super.hashCode()
      }
    }
  }

  /**
   * Passes a kind-4 RunnableAction carrying t, with 0L and holder.c, to holder.d.d. It then puts
   * the returned disposable in b in place of the one from onSubscribe. onSuccess does the same
   * with holder.b instead of 0L.
   */
  override fun onError(t: Throwable) {
    val holder = this.d as io.reactivex.internal.operators.single.c_2
    val disposable = holder.d.d(RunnableAction(this,4, t,false), 0L, holder.c)
    (this.b as SequentialDisposable).replace(disposable)
  }

  override fun onSubscribe(disposable: Disposable) {
    (this.b as SequentialDisposable).replace(disposable)
  }

  /**
   * Kind 4 reads availability from info.a. 0 closes the channel in b with InstallException(-2),
   * and 1 sends c_2.b and closes normally. For 2 or 3, it sends c_2(manager) and closes when
   * info.b is 11; otherwise it passes the listener in d to the manager's b, sends c_2() and leaves
   * the channel open. Other availability values send nothing.
   */
  override fun onSuccess(o: Any?) {
    when (this.a) {
      4 -> {
        val info = o as com.google.android.play.core.appupdate.a_2
        val availability = info.a
        val channel = this.b as kotlinx.coroutines.channels.p_2
        if (availability != 0) {
          if (availability != 1) {
            if (availability == 2 || availability == 3) {
              val installStatus = info.b
              val manager = this.c as com.google.android.play.core.appupdate.b_2
              if (installStatus == 11) {
                ChannelUtils.send(channel, com.google.android.play.core.ktx.c_2(manager))
                (channel as kotlinx.coroutines.channels.g).l(null)
              } else {
                val listener = this.d as com.google.android.play.core.ktx.b_2
                (manager as com.google.android.play.core.appupdate.d_2).b(listener)
                ChannelUtils.send(channel, com.google.android.play.core.ktx.c_2())
              }
            }
          } else {
            ChannelUtils.send(channel, com.google.android.play.core.ktx.c_2.b)
            (channel as kotlinx.coroutines.channels.g).l(null)
          }
        } else {
          val e = InstallException(-2)
          (channel as kotlinx.coroutines.channels.g).l(e)
        }
      }
      else -> {
        val holder = this.d as io.reactivex.internal.operators.single.c_2
        val disposable = holder.d.d(RunnableAction(this,5, o,false), holder.b, holder.c)
        (this.b as SequentialDisposable).replace(disposable)
      }
    }
  }
  /**
   * Kind 3 starts after the head node and omits key= for nodes without a key, so label Foo with
   * (x, 1) and (null, 2) gives Foo{x=1, 2}. Kinds other than 0 and 3 use the identity string.
   */
  override fun toString(): String {
    return when (this.a) {
      0 -> {
        val name = this.c as String
        return name
      }

      3 -> {
        val builder = StringBuilder(32)
        builder.append(this.c as String?)
        builder.append('{')
        var node = (this.b as com.facebook.applinks.b_2).c as com.facebook.applinks.b_2?
        var separator = ""
        while (node != null) {
          val value = node.b
          builder.append(separator)
          val key = node.a as String?
          if (key != null) {
            builder.append(key)
            builder.append('=')
          }
          if (value != null && value.javaClass.isArray) {
            // Arrays are printed by their contents, without the surrounding brackets of the wrapper.
            val text = Arrays.deepToString(arrayOf(value))
            // For an int array {1, 2}, text is [[1, 2]] and the slice keeps [1, 2].
            builder.append(text, 1, text.length - 1)
          } else {
            builder.append(value)
          }
          node = node.c as com.facebook.applinks.b_2?
          separator = ", "
        }
        builder.append('}').toString()
      }
      else -> {
        super.toString()
      }
    }
  }

  /**
   * Links a node after the tail in d and moves the tail to it, which keeps insertion order. d must
   * already hold a node, as kind 3 sets up.
   */
  fun e(value: Any?, name: String?) {
    val node = com.facebook.applinks.b_2()
    (this.d as com.facebook.applinks.b_2).c = node
    this.d = node
    node.b = value
    node.a = name
  }

  /**
   * bound goes to z_2.b with a description before any field is set. ImmutableList.copyOf keeps
   * later writes to the array out of the key.
   */
  constructor(declaration: GenericDeclaration,name:String,bound:Array<Type>):this(0){
    z_2.b(bound, "bound for type variable")
    this.b=declaration
    this.c=name
    this.d=ImmutableList.copyOf(bound)
  }
  constructor(owner:Any?,kind:Int,label:Any?,payload:Any?):this(kind){
    this.b=owner
    this.c=label
    this.d=payload
  }
  constructor(label: String?):this(3){
    val node = com.facebook.applinks.b_2()
    this.b = node
    this.d = node
    this.c = label
  }
  constructor(key: org.spongycastle.pqc.crypto.xmss.l):this(6){
    this.c = null
    this.d = null
    this.b = key
  }
  constructor(holder: io.reactivex.internal.operators.single.c_2, disposable:SequentialDisposable, observer:Cancellable):this(5){
    this.d = holder
    this.b = disposable
    this.c = observer
  }
  companion object{
    /**
     * Restricts the intent to packageName only when it is non-empty, and returns the result of
     * bindService. The connection gets the application context rather than the caller's context.
     */
    @JvmStatic
    fun b(context: Context, packageName: String?, connection: CustomTabsServiceConnection): Boolean {
      connection.context = context.applicationContext
      val intent = Intent("android.support.customtabs.action.CustomTabsService")
      if (!TextUtils.isEmpty(packageName)) {
        intent.setPackage(packageName)
      }
      // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
      return context.bindService(intent, connection, 33)
    }

    /**
     * Returns normally below API level 29 and throws on 29 and above.
     */
    @JvmStatic
    fun d() {
      if (Build.VERSION.SDK_INT >= 29) {
        throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
      }
    }
  }
}
