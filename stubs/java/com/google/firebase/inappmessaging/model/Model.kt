// Stand-ins for firebase-inappmessaging's model types (the SDK is not served here and its servers
// can't be reached). Only the types the click listener names; none is ever made.
package com.google.firebase.inappmessaging.model

abstract class InAppMessage internal constructor()

/**
 * Has none of the SDK's accessors, such as getActionUrl.
 */
class Action internal constructor()
