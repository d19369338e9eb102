// Stand-in for AppLovin's MessagingServiceImpl (com.applovin.impl.communicator.MessagingServiceImpl);
// its static forward does nothing.
package com.applovin.impl.communicator

class MessagingServiceImpl {
    companion object {
        @JvmStatic
        fun b(message: com.applovin.communicator.AppLovinCommunicatorMessage) {}
    }
}
