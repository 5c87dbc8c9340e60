/*
 * Reads a server address and token from two fields and validates them on the login click. When
 * both pass, it shows a progress overlay and launches a coroutine task with the parsed URL and
 * token. The Binding is made in onCreateView, used by the click listener set in onViewCreated, and
 * cleared in onDestroyView, so it exists only while the view does. A suspend method hands URLs to
 * a LocalNetworkAccess helper built with this fragment.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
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
            // Trimming makes input of only spaces count as empty.
            val text = binding.url.text.toString().trim()
            val token = binding.token.text.toString().trim()
            // an address without a scheme is taken as https
            val url = runCatching { UrlBuilder().apply { e(null, if ("://" in text) text else "https://$text") }.c() }.getOrNull()
            when {
                // The empty check runs first, so a blank form shows the empty-field message, not
                // the invalid-URL one.
                text.isEmpty() || token.isEmpty() -> ContentType.showMessageRes(R.string.field_is_empty, this)
                url == null -> ContentType.showMessageRes(R.string.invalid_url, this)
                else -> {
                    binding.progressOverlay.visibility = View.VISIBLE
                    CoroutineUtils.scopeOf(this).launch { CoroutineTask(this@LoginFragment, url, token, 8)(this) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Whether the app may reach the server; below SDK 37 no permission is needed. */
    suspend fun ensureLocalNetworkAccess(urls: List<*>): Any = localNetworkAccess.request(requireContext(), urls)

    private val localNetworkAccess = LocalNetworkAccess(this)
}
