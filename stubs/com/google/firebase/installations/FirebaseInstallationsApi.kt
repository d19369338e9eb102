// Stand-in for Firebase Installations' FirebaseInstallationsApi.
package com.google.firebase.installations

/**
 * Declares none of the library interface's methods, such as getId and getToken.
 */
interface FirebaseInstallationsApi
