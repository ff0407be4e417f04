/*
 * Holds two shared instances of a class that implements zzdbd and zzej, plus two static helpers.
 * getJavaObjectType turns a KClass into the Java class to use, giving the boxed wrapper in place
 * of a primitive. createAppOpenLoader reads a numeric flag and either builds an app-open loader
 * chain from the given factory or returns a bare zzepz. The two interface overrides each make one
 * call, one returning a value from zzpj and the other passing the call on to a zzcwh.
 */
package androidx.browser

import android.content.Context
import com.google.android.gms.internal.ads.zzbba
import com.google.android.gms.internal.ads.zzbfq
import com.google.android.gms.internal.ads.zzccz
import com.google.android.gms.internal.ads.zzcwh
import com.google.android.gms.internal.ads.zzdbd
import com.google.android.gms.internal.ads.zzepk
import com.google.android.gms.internal.ads.zzepq
import com.google.android.gms.internal.ads.zzepw
import com.google.android.gms.internal.ads.zzepz
import com.google.android.gms.internal.ads.zzeqa
import com.google.android.gms.internal.ads.zzeqj
import com.google.android.gms.internal.ads.zzeur
import com.google.android.gms.internal.ads.zzeuz
import com.google.android.gms.internal.ads.zzevj
import com.google.android.gms.internal.ads.zzzu
import com.google.android.gms.internal.measurement.zzpj
import com.google.android.gms.measurement.internal.zzej
import com.google.android.gms.measurement.internal.zzen
import kotlin.reflect.KClass

class `R$dimen` : zzdbd, zzej {
    companion object {
        /**
         * Created once when the class loads and shared by every caller through the JVM static
         * field.
         */
        @JvmField
        val instance = `R$dimen`()

        @JvmField
        val secondaryInstance = `R$dimen`()

        // Maps a primitive class to its boxed wrapper class.
        @JvmStatic
        fun getJavaObjectType(kc: KClass<*>): Class<*> {
            // For a primitive KClass such as Int::class, .java gives the primitive class int, not
            // Integer.
            var jClass: Class<*> = kc.java
            // Non-primitive classes, for example String, are returned unchanged.
            if (!jClass.isPrimitive()) {
                return jClass
            }
            // A primitive class's name is its keyword, so "int" leads to java.lang.Integer and
            // "void" to java.lang.Void.
            val name: String = jClass.getName()
            if (name == "double") {
                jClass = Double::class.javaObjectType
            } else if (name == "int") {
                jClass = Int::class.javaObjectType
            } else if (name == "byte") {
                jClass = Byte::class.javaObjectType
            } else if (name == "char") {
                jClass = Char::class.javaObjectType
            } else if (name == "long") {
                jClass = Long::class.javaObjectType
            } else if (name == "void") {
                jClass = Void::class.java
            } else if (name == "boolean") {
                jClass = Boolean::class.javaObjectType
            } else if (name == "float") {
                jClass = Float::class.javaObjectType
            } else if (name == "short") {
                jClass = Short::class.javaObjectType
            }
            // A primitive name not matched above would come back as the primitive class itself.
            return jClass
        }

        // Returns the app open loader chain when the flag value is positive.
        @JvmStatic
        fun createAppOpenLoader(context: Context?, requestParams: zzeur, factory: zzevj): zzeqj<*> {
            // Any value of zero or below skips the chain and returns a plain zzepz.
            if (zzbba.zza.zzd.zzb(zzbfq.zzeM) > 0) {
                val loader = factory.zza(zzeuz.AppOpen, context, requestParams, zzzu(zzepk()))
                val executor = zzccz.zza
                // The same executor is passed both to the zzepw step wrapping loader.zza and as
                // the last argument of zzepq.
                return zzepq(zzeqa(zzepz<Any?>()), zzepw(loader.zza, executor), loader.zzb, executor)
            }
            return zzepz<Any?>()
        }
    }

    override fun zza_3(): Any? {
        val flag = zzen.zza_4
        // Returns whatever zzpj.zza.zza().zze() yields.
        return zzpj.zza.zza().zze()
    }

    /**
     * Throws if o is null or is not a zzcwh.
     */
    override fun zza_2(o: Any?) {
        (o as zzcwh).zzc()
    }
}
