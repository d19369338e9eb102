package app.dialogs

import core.AppUtils

/** The fixed storage-access requests the explanation dialog knows: a volume, the DCIM folder, a zip. */
object AccessRequest {
    object OpenFolder : AppUtils()
    object OpenDCIM : AppUtils()
    object OpenZip : AppUtils()
}
