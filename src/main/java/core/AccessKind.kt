package core

/**
 * A kind of storage-access request, as the explanation dialog (app.dialogs.ImageChoiceDialog)
 * shows it: the fixed kinds are app.dialogs.AccessRequest's objects, a folder of its own is
 * app.dialogs.OpenDocumentTreeSDK30(path).
 */
abstract class AccessKind
