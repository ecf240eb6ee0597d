// Stand-in for Firebase (KTX): Firebase, the entry point that the Kotlin extensions (e.g. Firebase.analytics) hang on.
package com.google.firebase.ktx

object Firebase
