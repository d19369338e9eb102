/*
 * Names the three fixed access requests as singleton subtypes of AccessKind.
 */
package app.dialogs

import core.AccessKind

/** The fixed storage-access requests the explanation dialog knows: a volume, the DCIM folder, a zip. */
object AccessRequest {
    object OpenFolder : AccessKind()
    object OpenDCIM : AccessKind()
    object OpenZip : AccessKind()
}
