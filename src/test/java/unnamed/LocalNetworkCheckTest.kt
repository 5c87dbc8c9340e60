/*
 * Tests the local-network permission check with Build.VERSION.SDK_INT forced to 37 before each
 * test and put back afterwards. The suspend functions are called directly by handing them the
 * continuation from suspendCoroutineUninterceptedOrReturn, so each call either returns its answer
 * at once or suspends until resumed. The last test goes through a real LoginFragment in a
 * Robolectric activity, answers the permission request with a denial and expects false.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** From SDK 37 on, the local-network permission is needed only for hosts on this machine or the local network. */
@RunWith(RobolectricTestRunner::class)
class LocalNetworkCheckTest {
    /**
     * Read when the test instance is built, before the Before hook changes it, so restore puts
     * back the runtime's real value.
     */
    private val sdk = Build.VERSION.SDK_INT
    private val check = LocalNetworkPermissionCheck(0)

    @Before
    fun sdk37() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 37)

    @After
    fun restore() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    /**
     * runBlocking yields whatever the check produces: a value returned directly, or the value the
     * continuation is later resumed with.
     */
    private fun needs(vararg urls: String): Any? = runBlocking {
        suspendCoroutineUninterceptedOrReturn { cont ->
            check.anyHostNeedsPermission(urls.map { WebUrl(it.toHttpUrl()) }, cont)
        }
    }

    @Test
    fun localHostsNeedThePermission() {
        // A .local name, a .localhost subdomain and a loopback address each need the permission;
        // an empty list has no host needing it, so the answer is false.
        assertEquals(true, needs("http://nas.local/feed"))
        assertEquals(true, needs("http://feeds.localhost/"))
        assertEquals(true, needs("http://127.0.0.1:8080/v1/"))
        assertEquals(false, needs())
    }

    @Test
    fun grantedPermissionPassesAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.ACCESS_LOCAL_NETWORK")
        // With the permission already granted, the check is expected to answer true without any
        // request going out.
        val launcher = ResultLauncher(null, ResultLauncher.RequestPermission(), null)
        val result = runBlocking {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                check.checkLocalNetwork(app, listOf(WebUrl("http://nas.local/".toHttpUrl())), launcher, cont)
            }
        }
        assertEquals(true, result)
    }

    @Test
    fun aLocalHostAsksAndTheAnswerResumes() {
        val controller = Robolectric.buildActivity(org.obtevia.navigation.Activity::class.java).setup()
        val activity = controller.get()
        // Opens the login screen through a back-stack record; idling the looper lets the
        // transaction run so the fragment is current before the test reads it.
        BackStackRecord(activity.supportFragmentManager).replace(LoginFragment::class.java, null).addToBackStack().commit(true)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.current as LoginFragment
        var answer: Any? = null
        CoroutineUtils.scopeOf(fragment).launch { answer = fragment.ensureLocalNetworkAccess(listOf(WebUrl("http://nas.local/".toHttpUrl()))) }
        ShadowLooper.idleMainLooper()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals("android.permission.ACCESS_LOCAL_NETWORK", request.requestedPermissions[0])
        // Feeds a denial back through the activity's permission callback; idling then lets the
        // suspended call resume, so answer becomes false.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertEquals(false, answer)
        // Drives the activity to destroyed so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
