package com.google.android.gms.internal.ads

/**
 * The app's start-up holder, left by the optimizer under this name (no library class holds it
 * here): zza is the Application, zzb the NotificationAndMessagingInitManager that AppActivity
 * starts messaging with.
 */
class zzuc(@JvmField val zza: Any, @JvmField val zzb: Any)
