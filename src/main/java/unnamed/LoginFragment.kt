package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.obtevia.nightly.R

/** Miniflux login: server URL and API token; on success the main screen opens. */
class LoginFragment : BaseFragment() {
    /** The login screen's views. */
    class Binding(@JvmField val url: TextInputEditText, @JvmField val token: TextInputEditText, @JvmField val login: Button, @JvmField val progressOverlay: FrameLayout)

    @JvmField
    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        binding = Binding(view.findViewById<TextInputEditText>(R.id.url)!!, view.findViewById<TextInputEditText>(R.id.token)!!, view.findViewById<Button>(R.id.login)!!, view.findViewById<FrameLayout>(R.id.progressOverlay)!!)
        return view
    }

    override fun onViewCreated(view: View) {
        val binding = binding!!
        binding.login.setOnClickListener {
            val text = binding.url.text.toString().trim()
            val token = binding.token.text.toString().trim()
            // an address without a scheme is taken as https
            val url = runCatching { j90().apply { e(null, if ("://" in text) text else "https://$text") }.c() }.getOrNull()
            when {
                text.isEmpty() || token.isEmpty() -> ContentType.showMessageRes(R.string.field_is_empty, this)
                url == null -> ContentType.showMessageRes(R.string.invalid_url, this)
                else -> {
                    binding.progressOverlay.visibility = View.VISIBLE
                    // integrator: launch CoroutineTask(this, url, token, 8) instead
                    CoroutineUtils.scopeOf(this).launch { login(url, token) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Whether the app may reach the server; below SDK 37 no permission is needed. */
    suspend fun ensureLocalNetworkAccess(urls: List<*>): Any = localNetworkAccess(requireContext())

    // CoroutineTask variant 8
    private suspend fun login(url: k90, token: String) {
        try {
            if (!(ensureLocalNetworkAccess(listOf(url)) as Boolean)) {
                ContentType.showMessageRes(R.string.local_network_permission_required, this)
                return
            }
            val context = requireContext()
            withContext(Dispatchers.IO) {
                LoginRequest(token, j90().apply { e(null, j51.w0(url.h, '/') + "/v1/") }.c(), mb.p(this@LoginFragment)).execute()
                val conf = database(context).conf
                conf.save(TwoValueAction(3, url, token).invoke(conf.select()) as SettingsState)
            }
            s8.a.update { 0L }
            mb.K(context).sync()
            if (lifecycle.currentState >= LifecyclePhase.RESUMED) {
                ResumedAction(0, this).invoke()
            }
        } catch (e: IgnoredLoginException) {
        } catch (e: Throwable) {
            val message = when (e) {
                is UnknownHostException -> j(R.string.host_not_reachable)
                is ConnectException, is SocketTimeoutException, is NoRouteToHostException -> j(R.string.server_not_responding)
                else -> e.message ?: j(R.string.direct_login_failed)
            }
            ContentType.showMessage(this, message)
        } finally {
            binding?.progressOverlay?.visibility = View.GONE
        }
    }
}
