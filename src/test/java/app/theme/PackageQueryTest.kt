/*
 * Exercises PackageQuery built on the Robolectric application. Lookups of application and package
 * info by name return the matching package and throw NameNotFoundException for an unknown name.
 * isCallerInstantApp is driven both through ThemeResources' cached context and flag and through
 * the Binder calling uid mapped to an installed package.
 */
package app.theme

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class PackageQueryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val query = PackageQuery(app)

    @Test
    fun infoIsLookedUpByPackageName() {
        assertEquals(app.packageName, query.getApplicationInfo(app.packageName, 0).packageName)
        assertEquals(app.packageName, query.getPackageInfo(app.packageName, 0).packageName)
        assertThrows(PackageManager.NameNotFoundException::class.java) { query.getApplicationInfo("no.such.app", 0) }
        assertThrows(PackageManager.NameNotFoundException::class.java) { query.getPackageInfo("no.such.app", 0) }
    }

    @Test
    fun isCallerInstantAppAsksAboutTheCallingUid() {
        // Seeds the cached context and instant flag, so the default caller reads as instant
        // without changing any package flags.
        ThemeResources.cachedContext = app
        ThemeResources.cachedInstantApp = true
        assertTrue(query.isCallerInstantApp())

        val instant = ApplicationInfo().apply {
            packageName = "other.instant"
            privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = instant.packageName
            applicationInfo = instant
        })
        // Maps uid 20001 to the installed package carrying PRIVATE_FLAG_INSTANT, so that caller
        // reads as instant.
        shadowOf(app.packageManager).setNameForUid(20001, instant.packageName)
        ShadowBinder.setCallingUid(20001)
        assertTrue(query.isCallerInstantApp())
        // Uid 20002 has no package name mapped, so it reads as not instant.
        ShadowBinder.setCallingUid(20002)
        assertFalse(query.isCallerInstantApp())
    }
}
