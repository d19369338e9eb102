/*
 * An AccessKind that carries a path, which ImageChoiceDialog shows in its folder-access message.
 */
package app.dialogs

import core.AccessKind

data class OpenDocumentTreeSDK30(val path: String) : AccessKind()
