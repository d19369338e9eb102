/*
 * Defines a simple function descriptor whose copy operations hand back this same instance rather
 * than building a new one. newCopyBuilder wraps it in a SettingsTask. That builder's setters
 * ignore their arguments, and its build casts the wrapped value back, so a copy chain started here
 * ends with this object unchanged.
 */
package app.crashlytics

import annotations.Annotations
import descriptorimpl.FunctionDescriptorImpl
import descriptorimpl.SimpleFunctionDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.DeclarationDescriptor
import descriptors.DescriptorVisibility
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDescriptor
import descriptors.SourceElement
import descriptors.UserDataKey
import names.Name

class DescriptorCopy(newContainingDeclaration: DeclarationDescriptor, original: SimpleFunctionDescriptorImpl?, annotations: Annotations, name: Name, kind: Int, source: SourceElement): SimpleFunctionDescriptorImpl(
  newContainingDeclaration,
  original,
  annotations,
  name,
  kind,
  source
) {

  /**
   * No user data is ever exposed; every key yields null.
   */
  override fun getUserData(key: UserDataKey): Any? {
    return null
  }

  /**
   * build() on the returned builder returns this instance, so builder-based copies keep every
   * property as is.
   */
  override fun newCopyBuilder(): FunctionCopyBuilder {
    return SettingsTask(this)
  }

  /**
   * Overridden descriptors passed in are discarded, not recorded.
   */
  override fun setOverriddenDescriptors(overriddenDescriptors: Collection<*>) {
  }

  override fun isSuspend(): Boolean {
    return false
  }

  override fun copyAsSimpleFunction(newOwner: DeclarationDescriptor, modality: Int, visibility: DescriptorVisibility): SimpleFunctionDescriptorImpl {
    return this
  }

  /**
   * Goes through copyAsSimpleFunction, so newOwner, modality and visibility have no effect on the
   * result.
   */
  override fun copy(newOwner: DeclarationDescriptor, modality: Int, visibility: DescriptorVisibility): CallableMemberDescriptor {
    return copyAsSimpleFunction(newOwner, modality, visibility)
  }

  override fun createSubstitutedCopy(kind: Int, newName: Name?, newOwner: DeclarationDescriptor, original: FunctionDescriptor?, source: SourceElement, annotations: Annotations): FunctionDescriptorImpl {
    return this
  }
}
