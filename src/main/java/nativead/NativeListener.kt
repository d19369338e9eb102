package nativead

import banner.AdListener

/** What a screen hears about the native ad it asked for. */
interface NativeListener : AdListener
