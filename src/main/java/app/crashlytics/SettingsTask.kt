/*
 * Packs several unrelated roles into one class around a single untyped delegate, whose type each
 * method assumes. It can act as a no-op function copy builder for DescriptorCopy, or as a
 * descriptor visitor that turns functions and properties into reflection objects over a
 * DeclarationContainer. It can also act as a continuation that fetches, caches and publishes
 * Crashlytics settings through a SettingsController, or as an annotation visitor that flags a
 * marker annotation in a Ref.BooleanRef. The constructor picks the delegate, so an instance only
 * supports the methods whose cast matches it, and other methods fail at their cast. Further
 * helpers read the delegate as a listener set, a type list, a transport provider or a
 * ServiceHandler.
 */
package app.crashlytics

import android.content.Context
import android.util.Log
import annotations.Annotations
import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationVisitor
import callbacks.IndexedCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import common.ServiceHandler
import controllers.SettingsController
import descriptorimpl.PropertyGetterDescriptor
import descriptorimpl.PropertySetterDescriptor
import descriptorimpl.ReceiverParameterDescriptor
import descriptorimpl.ValueParameterDescriptor
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.DeclarationDescriptorVisitor
import descriptors.DescriptorVisibility
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDescriptor
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PackageViewDescriptor
import descriptors.PropertyDescriptor
import descriptors.TypeParameterDescriptor
import errors.ReflectionInternalError
import http.HttpGetRequest
import inject.Provider
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Field
import java.util.concurrent.atomic.AtomicReference
import jvmnames.JvmAnnotationIds
import kotlin.jvm.internal.Ref
import listeners.Listener
import names.ClassId
import names.Name
import network.SettingsSpiCall
import org.json.JSONException
import org.json.JSONObject
import platform.ContextHolder
import proto.TypeProto
import proto.TypeTableProto
import protoruntime.UninitializedMessageException
import reflection.DeclarationContainer
import reflection.FunctionImpl
import reflection.MutableProperty0Impl
import reflection.MutableProperty1Impl
import reflection.MutableProperty2Impl
import reflection.Property0Impl
import reflection.Property1Impl
import reflection.Property2Impl
import scripts.ScriptDescriptor
import sessions.SessionEvent
import settings.CachedSettingsIo
import settings.Settings
import settings.SettingsJsonTransform
import settings.SettingsRequest
import sources.SourceInfo
import transforms.SettingsV3JsonTransform
import transport.Encoding
import transport.Event
import transport.Priority
import transport.TransportFactory
import transportruntime.TransportFactoryImpl
import types.KotlinType
import utils.CommonUtils

/**
 * The delegate is fixed at construction and never reassigned; each method casts it to the single
 * type that method needs.
 */
class SettingsTask(@JvmField val delegate: Any?) : FunctionCopyBuilder, DeclarationDescriptorVisitor,
  SuccessContinuation<Void?, Void?>, AnnotationVisitor {

  /**
   * Builds the visitor form, in which visitFunctionDescriptor and visitPropertyDescriptor wrap
   * descriptors in reflection objects over this container.
   */
  constructor(container: DeclarationContainer) : this(container as Any?)

  // Types from the first nullable index onward are rebuilt as nullable.
  constructor(typeTable: TypeTableProto) : this(kotlin.run {
    val originalTypes: List<*> = typeTable.typeList
    // Bit 1 of bitField says firstNullable is present; without it the list is kept exactly as
    // read. For example, with four types and firstNullable 2, indexes 2 and 3 are rebuilt as
    // nullable while 0 and 1 stay as they were.
    if ((typeTable.bitField and 1) == 1) {
      val firstNullable = typeTable.firstNullable
      originalTypes.mapIndexed { i, item ->
        var type = item as TypeProto
        if (i >= firstNullable) {
          val builder = TypeProto.newBuilder(type)
          // The 2 bit is set in the builder's bitField together with the nullable value itself.
          builder.bitField = builder.bitField or 2
          builder.nullable = true
          // buildPartial skips the initialization check, so the check is repeated by hand and a
          // type with missing required fields throws UninitializedMessageException.
          type = builder.buildPartial()
          if (!type.isInitialized()) {
            throw UninitializedMessageException()
          }
        }
        type
      }
    } else {
      originalTypes
    }
  })

  constructor(context: Context) : this(ContextHolder(context))
  /**
   * Starts an empty insertion-ordered set, the form that removeListener expects.
   */
  constructor() : this(LinkedHashSet<Any?>())
  /**
   * Accessibility is switched on once here, so later reflective reads of the field need not do it
   * again.
   */
  constructor(field: Field) : this(field as Any?) {
    field.isAccessible = true
  }

  /**
   * Constructors, property getters and property setters are all routed to visitFunctionDescriptor
   * and therefore come back as FunctionImpl.
   */
  override fun visitConstructorDescriptor(descriptor: ConstructorDescriptor, data: Any?): Any? {
    return visitFunctionDescriptor(descriptor, data)
  }

  override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder {
    return this
  }

  override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptor, data: Any?): Any? {
    return visitFunctionDescriptor(descriptor, data)
  }

  /**
   * Package fragments, like the other visits that return null here, produce no reflection object.
   */
  override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptor, data: Any?): Any? {
    return null
  }

  override fun setHiddenToOvercomeSignatureClash(): FunctionCopyBuilder {
    return this
  }

  /**
   * Synchronized on this instance; removing a listener that is not in the set leaves it unchanged.
   */
  @Synchronized
  fun removeListener(listener: Listener) {
    (delegate as LinkedHashSet<Any?>).remove(listener)
  }

  /**
   * Reads from the list built by the TypeTableProto constructor; an index outside 0 until size
   * throws IndexOutOfBoundsException.
   */
  fun getTypeAt(i: Int): TypeProto {
    return (delegate as List<*>)[i] as TypeProto
  }

  fun sendSessionEvent(event: SessionEvent) {
    // The factory is fetched from the provider on each call, not cached in this object.
    val transportFactory = (delegate as Provider<*>).get() as TransportFactory
    val encoding = Encoding("json")
    // The transformer handed to the transport is another SettingsTask callback built around this
    // instance.
    val transformer = IndexedCallback(this, 12)
    (transportFactory as TransportFactoryImpl).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
      .schedule(
        Event(
          event,
          Priority.DEFAULT,
          null
        ),
        com.facebook.appevents.n_2(17)
      )
  }

  @Throws(JSONException::class)
  fun parseSettings(json: JSONObject): Settings {
    // getInt throws JSONException when settings_version is missing or not a number.
    val settingsVersion = json.getInt("settings_version")
    // Only version 3 gets SettingsV3JsonTransform; any other value, say 2, logs an error and falls
    // back to the default ServiceHandler transform.
    val transform: SettingsJsonTransform = if (settingsVersion != 3) {
        Log.e("FirebaseCrashlytics",
          "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
          null)
        ServiceHandler(20)
    } else
      SettingsV3JsonTransform(20)
    // The delegate ServiceHandler is passed along to the chosen transform together with the raw
    // JSON.
    return transform.parseSettingsJson((delegate as ServiceHandler), json)
  }

  override fun setValueParameters(parameters: List<*>): FunctionCopyBuilder {
    return this
  }

  // Picks the property implementation by mutability and receiver count.
  override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Any?): Any? {
    // Counts dispatch and extension receivers, giving 0, 1 or 2. A member extension property has
    // both, so it gets Property2Impl, or MutableProperty2Impl when it is a var.
    val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
      (if (descriptor.extensionReceiverParameter != null) 1 else 0)
    val isVar = descriptor.isVar
    val container = delegate as DeclarationContainer
    if (isVar) {
      when (receiverCount) {
        0 -> return MutableProperty0Impl(container, descriptor)
        1 -> return MutableProperty1Impl(container, descriptor)
        2 -> return MutableProperty2Impl(container, descriptor)
      }
    } else {
      when (receiverCount) {
        0 -> return Property0Impl(container, descriptor)
        1 -> return Property1Impl(container, descriptor)
        2 -> return Property2Impl(container, descriptor)
      }
    }
    throw ReflectionInternalError("Unsupported property: $descriptor")
  }

  /**
   * Every setter returns this without storing anything, so build yields the wrapped DescriptorCopy
   * whatever was set.
   */
  override fun build(): FunctionDescriptor {
    return delegate as DescriptorCopy
  }

  override fun visitEnd() {}

  /**
   * Each call creates a new FunctionImpl bound to the delegate container.
   */
  override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any? {
    return FunctionImpl(delegate as DeclarationContainer, descriptor)
  }

  override fun setKind(kind: Int): FunctionCopyBuilder {
    return this
  }

  override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptor, data: Any?): Any? {
    return null
  }

  override fun setReturnType(type: KotlinType): FunctionCopyBuilder {
    return this
  }

  override fun visitReceiverParameterDescriptor(descriptor: ReceiverParameterDescriptor, data: Any?): Any? {
    return null
  }

  override fun visitScriptDescriptor(descriptor: ScriptDescriptor, data: Any?): Any? {
    return null
  }

  override fun setDropOriginalInContainingParts(): FunctionCopyBuilder {
    return this
  }

  override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptor, data: Any?): Any? {
    return null
  }

  override fun setPreserveSourceElement(): FunctionCopyBuilder {
    return this
  }

  override fun setSignatureChange(): FunctionCopyBuilder {
    return this
  }

  override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionCopyBuilder {
    return this
  }

  override fun setDispatchReceiverParameter(parameter: ReceiverParameterDescriptor): FunctionCopyBuilder {
    return this
  }

  override fun setModality(modality: Int): FunctionCopyBuilder {
    return this
  }

  override fun visitModuleDeclaration(descriptor: ModuleDescriptor, data: Any?): Any? {
    return null
  }

  override fun setVisibility(visibility: DescriptorVisibility): FunctionCopyBuilder {
    return this
  }

  override fun setName(name: Name): FunctionCopyBuilder {
    return this
  }

  override fun setJustForTypeSubstitution(): FunctionCopyBuilder {
    return this
  }

  /**
   * Issues a GET for settings built from the controller's request, then caches and publishes the
   * response. When the request fails or yields no data, nothing is cached or published, and the
   * returned task still succeeds with null. A JSONException from parseSettings escapes before
   * anything is cached.
   */
  @Throws(JSONException::class)
  override fun then(settings: Void?): Task<Void?> {
    val controller = delegate as SettingsController
    val spiCall = controller.spiCall as SettingsSpiCall
    val request = controller.request as SettingsRequest
    // The URL comes from the controller's spiCall and is used both for the request and for the
    // debug log line.
    val url = spiCall.url as String
    var writer: FileWriter? = null
    var data: JSONObject?
    try {
      val queryParams = SettingsSpiCall.buildQueryParams(request)
      val httpRequest = HttpGetRequest(queryParams, url)
      val headers = httpRequest.headers as HashMap<String, String>
      val sdkVersion = "Crashlytics Android SDK/19.0.2"
      headers["User-Agent"] = sdkVersion
      headers["X-CRASHLYTICS-DEVELOPER-TOKEN"] =
        "YOUR_CRASHLYTICS_DEVELOPER_TOKEN"
      SettingsSpiCall.applyHeaders(httpRequest, request)
      val requestMessage = "Requesting settings from $url"
      // These messages appear only when that tag is enabled.
      if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
        Log.d("FirebaseCrashlytics", requestMessage, null)
      }
      val paramsMessage = "Settings query params were: $queryParams"
      // Query parameters are logged only at verbose level.
      if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
        Log.v("FirebaseCrashlytics", paramsMessage, null)
      }
      // A null result from handleResponse is treated the same as a failed request further down.
      data = spiCall.handleResponse(httpRequest.execute())
    } catch (ex: IOException) {
      Log.e("FirebaseCrashlytics", "Settings request failed.", ex)
      // An IOException here is logged and swallowed rather than passed on to the task chain.
      data = null
    }

    // The settings are parsed before caching, so that their expiry time can be written into the
    // cached JSON.
    if (data != null) {
      val parsed = (controller.jsonParser as SettingsTask).parseSettings(data)
      val expiresAt = parsed.expiresAtMillis
      val cacheIo = controller.cacheIo as CachedSettingsIo
      if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
        Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
      }
      try {
        // The JSON is mutated in place, so the later "Loaded settings" log also shows expires_at.
        data.put("expires_at", expiresAt)
        writer = FileWriter(cacheIo.file)
        writer.write(data.toString())
        writer.flush()
      } catch (ex: Exception) {
        Log.e("FirebaseCrashlytics", "Failed to cache settings", ex)
      } finally {
        CommonUtils.closeOrLog(writer, "Failed to close settings writer.")
      }
      SettingsController.logSettings("Loaded settings: ", data)

      // The request's instance identifier is saved under a fixed preference key;
      // SharedPreferences.apply commits it asynchronously.
      val instanceId = request.instanceId
      val context = controller.context as Context
      val editor = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
      editor.putString("existing_instance_identifier", instanceId)
      editor.apply()

      (controller.settings as AtomicReference<Any?>).set(parsed)
      ((controller.settingsTaskSource as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(parsed)
    }
    // Always returns an already-completed task, so continuations chained after this one run
    // regardless of fetch success.
    return Tasks.forResult(null)
  }

  override fun visitClassDescriptor(descriptor: ClassDescriptor, data: Any?): Any? {
    return null
  }

  /**
   * Only an exact match with the marker class id sets the shared flag, and returning null means
   * the annotation's arguments are never visited.
   */
  override fun visitAnnotation(classId: ClassId, source: SourceInfo): AnnotationArgumentVisitor? {
    if (classId == JvmAnnotationIds.MARKER_CLASS_ID) {
      (delegate as Ref.BooleanRef).element = true
    }
    return null
  }

  override fun setCopyOverrides(): FunctionCopyBuilder {
    return this
  }

  override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptor, data: Any?): Any? {
    return null
  }

  /**
   * Setters share the getter path and become FunctionImpl objects.
   */
  override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptor, data: Any?): Any? {
    return visitFunctionDescriptor(descriptor, data)
  }

  override fun setOwner(owner: DeclarationDescriptor): FunctionCopyBuilder {
    return this
  }
}
