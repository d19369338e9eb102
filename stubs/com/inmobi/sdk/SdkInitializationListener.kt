// Stand-in for InMobi's SdkInitializationListener.
package com.inmobi.sdk

interface SdkInitializationListener
